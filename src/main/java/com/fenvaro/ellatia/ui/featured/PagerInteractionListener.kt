/*
 * Reacts to pager page changes: it marks the page being left as watched, counts user swipes toward
 * the swipe ad, and requests the next batch near the end. onPageScrollStateChanged stores the
 * scroll state, and onPageSelected later reads it to tell swipes apart from selections made in
 * code.
 */
package com.fenvaro.ellatia.ui.featured

import androidx.viewpager2.widget.ViewPager2
import app.log.DebugLog
import app.player.EllatiaPlaybackManager

/**
 * ViewPager 滑动状态与页面选择：滑动广告计数（仅用户滑动才计数）、标记已看、拉取下一批。
 */
class PagerInteractionListener(
    private val fragment: FeaturedFragment
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrollStateChanged(state: Int) {
        fragment.pagerScrollState = state
    }

    override fun onPageSelected(position: Int) {
        // A selection that arrives while the pager is idle is treated as made in code and is not
        // counted as a swipe.
        val isUserSwipe = fragment.pagerScrollState != ViewPager2.SCROLL_STATE_IDLE
        val episodes = fragment.cachedEpisodes ?: emptyList()
        // 标记上一条已看：播放进度达到 5 秒且有 ellatiaId
        val prevPos = fragment.currentFeaturedPosition
        // The bounds check keeps a position left over from a longer list from being indexed.
        // Progress of at least 5000 ms counts as watched.
        if (prevPos != position && prevPos >= 0 && prevPos < episodes.size) {
            val prevProgress = EllatiaPlaybackManager.progressByPosition[prevPos] ?: 0L
            if (prevProgress >= 5000L && episodes[prevPos].ellatiaId.isNotEmpty()) {
                DebugLog.e("FeaturedCost", "onPageSelected: marked watched episodeId=${episodes[prevPos].id}, progress=$prevProgress, prevPos=$prevPos")
                fragment.viewModel.markEpisodeWatched(episodes[prevPos].id)
            }
        }
        fragment.currentFeaturedPosition = position

        // 只有用户滑动切换页面才计一次滑动广告
        if (isUserSwipe && position != fragment.lastAdCountedPosition) {
            fragment.lastAdCountedPosition = position
            fragment.binding.viewPager.post {
                fragment.maybeShowSwipeAd()
            }
        }

        // 接近末尾时拉取下一批；没有更多时在最后一条显示底部提示
        val size = fragment.featuredAdapter?.itemCount ?: 0
        // For example, with 10 items, selecting position 8 or 9 triggers the batch logic.
        if (size > 0 && position >= size - 2) {
            val state = fragment.viewModel.featuredState.value
            if (state.hasMore) {
                // From the second batch on, and only while no load is running, the sort order is
                // recomputed from the previous batch size before the request. Both steps are
                // posted to run after this callback. Otherwise loadNextBatch is called directly.
                if (state.nextBatch > 1 && !state.isLoadingMore) {
                    fragment.binding.viewPager.post {
                        fragment.computeAndSetSortOrder(state.prevBatchSize)
                        fragment.viewModel.loadNextBatch()
                    }
                } else {
                    fragment.viewModel.loadNextBatch()
                }
            } else if (position == size - 1 && !fragment.noMoreFooterShown) {
                fragment.noMoreFooterShown = true
                fragment.showNoMoreFooter()
            }
        }
    }
}
