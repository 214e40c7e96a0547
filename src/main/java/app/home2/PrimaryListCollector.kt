/*
 * Forwards every newPlayletsLive value to renderPrimaryState while the calling coroutine stays
 * active.
 */
package app.home2

/**
 * 主列表收集器
 */
suspend fun primaryListCollector(fragment: HomeFragment) {
    val viewModel = fragment.getHomeViewModel()
    viewModel.newPlayletsLive.collect { rawState ->
        StateCollector(fragment, 1).emit(rawState)
    }
}
