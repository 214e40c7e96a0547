/*
 * Renders the view model's batched featured state onto the fragment by checking four cases in
 * priority order: first-load spinner, error with no data, empty list, and data present. The
 * first-load case wipes cachedEpisodes, the pager position and progress, the ad counting and the
 * footers, so a new list starts from a clean state. Only the data case stores a non-empty list in
 * cachedEpisodes. On the first data emission it sets up the player if the tab is active and
 * otherwise only records preloadReadyAt. Later emissions are handed to appendLoadedEpisodes.
 */
package com.fenvaro.ellatia.ui.featured

import android.view.View
import app.cache.SessionCache
import com.fenvaro.ellatia.R
import kotlinx.coroutines.flow.FlowCollector
import app.log.DebugLog
import app.state.SuccessState

/**
 * 监听 ViewModel 的 featuredState（分批状态流），映射到 View。
 */
class FeaturedStateCollector(
    private val fragment: FeaturedFragment
) : FlowCollector<FeaturedUiState> {

    override suspend fun emit(ui: FeaturedUiState) {
        DebugLog.e("FeaturedCost", "state: episodes=${ui.episodes.size}, initialLoading=${ui.isInitialLoading}, loadingMore=${ui.isLoadingMore}, nextBatch=${ui.nextBatch}, prevBatchSize=${ui.prevBatchSize}, error=${ui.errorMsg}")
        // 首屏 loading 只看 isInitialLoading + episodes 为空
        if (ui.isInitialLoading && ui.episodes.isEmpty()) {
            fragment.costLog("状态流：首屏 Loading（显示 loading 动画）")
            // PagerInteractionListener reads these fields, so stale values would mark pages or
            // count swipes against positions from the previous list. Setting lastAdCountedPosition
            // to -1 lets even position 0 count as a new page for the swipe ad.
            fragment.currentFeaturedPosition = 0
            fragment.currentFeaturedProgress = 0L
            fragment.lastAdCountedPosition = -1
            fragment.swipeAdCounter.count = 0
            fragment.cachedEpisodes = null
            fragment.resetPagerBindings()
            fragment.binding.errorLayout.root.visibility = View.GONE
            fragment.binding.viewPager.visibility = View.GONE
            fragment.binding.loadingLayout.root.visibility = View.VISIBLE
            fragment.binding.loadingLayout.loadingAnimation.playAnimation()
            fragment.hideFooterLoading()
            fragment.hideNoMoreFooter()
            fragment.noMoreFooterShown = false
            return
        }
        // 错误且无数据：显示 error layout
        if (ui.errorMsg != null && ui.episodes.isEmpty()) {
            fragment.binding.errorLayout.root.visibility = View.VISIBLE
            fragment.binding.viewPager.visibility = View.GONE
            fragment.binding.errorLayout.errorText.text = fragment.getString(R.string.error_load_failed)
            fragment.binding.loadingLayout.root.visibility = View.GONE
            fragment.binding.loadingLayout.loadingAnimation.cancelAnimation()
            fragment.loadingDialog?.hide()
            fragment.hideFooterLoading()
            fragment.hideNoMoreFooter()
            return
        }
        // 空数据：未登录成功时仍显示 loading，已登录则显示无数据提示
        if (ui.episodes.isEmpty()) {
            fragment.costLog("状态流：空数据（未出画面）")
            // Before login succeeds, an empty list only means nothing has been fetched yet,
            // because InitDataCollector starts the fetch only on SuccessState.
            if (SessionCache.sessionStateRef.value !is SuccessState<*>) {
                fragment.binding.errorLayout.root.visibility = View.GONE
                fragment.binding.viewPager.visibility = View.GONE
                fragment.binding.loadingLayout.root.visibility = View.VISIBLE
                fragment.binding.loadingLayout.loadingAnimation.playAnimation()
                fragment.hideFooterLoading()
                fragment.hideNoMoreFooter()
                return
            }
            // 已登录但 episodes 为空：显示 error_no_data
            fragment.binding.errorLayout.root.visibility = View.VISIBLE
            fragment.binding.errorLayout.errorText.text = fragment.getString(R.string.error_no_data)
            fragment.binding.viewPager.visibility = View.GONE
            fragment.binding.loadingLayout.root.visibility = View.GONE
            fragment.binding.loadingLayout.loadingAnimation.cancelAnimation()
            fragment.loadingDialog?.hide()
            fragment.hideFooterLoading()
            fragment.hideNoMoreFooter()
            return
        }
        val episodes = ui.episodes
        // PagerInteractionListener indexes cachedEpisodes when it marks a page watched.
        // InitDataCollector skips its prefetch while this field is non-null.
        fragment.cachedEpisodes = episodes
        fragment.binding.errorLayout.root.visibility = View.GONE
        fragment.binding.viewPager.visibility = View.VISIBLE
        // 有数据时隐藏 loading 层
        fragment.binding.loadingLayout.root.visibility = View.GONE
        fragment.binding.loadingLayout.loadingAnimation.cancelAnimation()
        fragment.loadingDialog?.hide()
        // Once playerSetup is true, every later emission, including each new batch, skips setup
        // and goes to appendLoadedEpisodes.
        if (!fragment.playerSetup) {
            // With the tab inactive, setup waits for the tab. preloadReadyAt keeps the first ready
            // time, because a nonzero value is never overwritten here.
            val tab = fragment.isTabActive
            if (tab) {
                // 数据已就绪且 Tab 已激活：立即 setupPlayer
                fragment.costLog(
                    "状态流：收到首屏数据，开始 setupPlayer",
                    "episodes=${episodes.size}（数据已到达，以下为播放器初始化耗时）"
                )
                val t0 = System.currentTimeMillis()
                fragment.setupPlayer(episodes)
                fragment.costLog(
                    "状态流：setupPlayer 同步阶段结束",
                    "cost=${System.currentTimeMillis() - t0}ms（之后等首帧/READY）"
                )
            } else {
                // Tab 未激活：只记录就绪时间，不 setupPlayer
                if (fragment.preloadReadyAt == 0L) fragment.preloadReadyAt = System.currentTimeMillis()
                fragment.costLog(
                    "状态流：数据已就绪但 Tab 未激活（预取完成），暂不 setupPlayer",
                    "episodes=${episodes.size}（切 Tab 后可直接播放）"
                )
            }
        } else {
            // This receives the whole episodes list from the state, the same list just stored in
            // cachedEpisodes, not only the newest batch.
            fragment.appendLoadedEpisodes(episodes)
        }
        // The footer spinner stays visible while a further batch is loading and is hidden on the
        // first data emission where isLoadingMore is false.
        if (!ui.isLoadingMore) fragment.hideFooterLoading()
    }
}
