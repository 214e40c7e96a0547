/*
 * Forwards every hotPlayletsLive value to renderTertiaryState while the calling coroutine stays
 * active.
 */
package app.home2

/**
 * 第三列表收集器（热门列表）
 */
suspend fun tertiaryListCollector(fragment: HomeFragment) {
    val viewModel = fragment.getHomeViewModel()
    viewModel.hotPlayletsLive.collect { rawState ->
        StateCollector(fragment, 3).emit(rawState)
    }
}
