/*
 * Logs a start marker, then forwards every rankingPlayletsLive value to renderRankingState while
 * the calling coroutine stays active.
 */
package app.home2

import android.util.Log

/**
 * 排行榜列表收集器
 */
suspend fun rankingListCollector(fragment: HomeFragment) {
    Log.d("resumeTrace", "[HF→collect] rankingList collect started")
    val viewModel = fragment.getHomeViewModel()
    viewModel.rankingPlayletsLive.collect { rawState ->
        StateCollector(fragment, 4).emit(rawState)
    }
}
