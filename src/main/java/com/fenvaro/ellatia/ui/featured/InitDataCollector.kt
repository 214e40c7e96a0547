/*
 * Maps each login state from the session flow onto the featured screen. It gates featured loading
 * through canLoadFeatured, switches between the loading and error layouts, and on success starts
 * the first featured fetch. Only SuccessState sets canLoadFeatured to true, and every other state
 * clears it. Success does not touch the layouts, because FeaturedStateCollector draws them once
 * featured data arrives.
 */
package com.fenvaro.ellatia.ui.featured

import android.util.Log
import android.view.View
import com.fenvaro.ellatia.R
import app.state.EmptyState
import app.state.Error
import app.state.LoadState
import app.state.LoadingState
import app.state.SuccessState
import kotlinx.coroutines.flow.FlowCollector

/**
 * 登录状态：Idle/Loading/Success/Error
 * - Idle：不允许加载精选
 * - Loading：显示 loading 动画
 * - Error：显示 error、隐藏 loading
 * - Success：无缓存数据且无请求在途时预取 loadFeaturedEpisodes
 */
class InitDataCollector(
    private val fragment: FeaturedFragment
) : FlowCollector<LoadState> {

    override suspend fun emit(value: LoadState) {
        when (value) {
            is EmptyState -> {
                fragment.costLog("登录状态=Idle")
                fragment.canLoadFeatured = false
            }
            is LoadingState -> {
                // Loading hides both the error layout and the pager, so only the loading layer is
                // visible.
                fragment.costLog("登录状态=Loading（显示 loading 动画）")
                fragment.canLoadFeatured = false
                fragment.binding.errorLayout.root.visibility = View.GONE
                fragment.binding.viewPager.visibility = View.GONE
                fragment.binding.loadingLayout.root.visibility = View.VISIBLE
                fragment.binding.loadingLayout.loadingAnimation.playAnimation()
            }
            is SuccessState<*> -> {
                Log.e("featured", "UiState.Success")
                fragment.canLoadFeatured = true
                val tab = fragment.isTabActive
                val cache = fragment.cachedEpisodes?.size
                val vmLoading = fragment.viewModel.featuredState.value.isInitialLoading
                fragment.costLog("登录状态=Success", "isTabActive=$tab, cachedEpisodes=$cache, vmInitialLoading=$vmLoading")
                // The fetch starts only when nothing is cached and no initial load is in flight,
                // so a repeated SuccessState emission does not start a second request. It also
                // runs while the tab is inactive, and FeaturedStateCollector then decides whether
                // to set up the player.
                if (fragment.cachedEpisodes == null && !fragment.viewModel.featuredState.value.isInitialLoading) {
                    Log.e("featured", "loadFeaturedEpisodes")
                    fragment.costLog("触发 loadFeaturedEpisodes（登录成功即预取）")
                    fragment.viewModel.loadFeaturedEpisodes()
                } else {
                    fragment.costLog("登录成功：已有预取数据/请求在途，跳过预取")
                }
            }
            is Error -> {
                // Error clears the gate, replaces the loading layer with the error layout showing
                // the generic load-failed text, and hides the loading dialog if there is one.
                fragment.canLoadFeatured = false
                fragment.binding.loadingLayout.root.visibility = View.GONE
                fragment.binding.loadingLayout.loadingAnimation.cancelAnimation()
                fragment.binding.errorLayout.root.visibility = View.VISIBLE
                fragment.binding.errorLayout.errorText.text = fragment.getString(R.string.error_load_failed)
                fragment.loadingDialog?.hide()
            }
        }
    }
}
