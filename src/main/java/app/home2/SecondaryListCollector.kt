/*
 * Forwards every recommendPlayletsLive value to renderSecondaryState while the calling coroutine
 * stays active.
 */
package app.home2

/**
 * 次要列表收集器（推荐列表）
 */
suspend fun secondaryListCollector(fragment: HomeFragment) {
    val viewModel = fragment.getHomeViewModel()
    viewModel.recommendPlayletsLive.collect { rawState ->
        StateCollector(fragment, 2).emit(rawState)
    }
}
