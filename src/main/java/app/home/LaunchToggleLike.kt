package app.home

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs toggleLike on the IO dispatcher and prints any exception, so callers never receive one.
 */
suspend fun launchToggleLike(isLike: Boolean, repo: EllatiaCacheViewModel, episodeId: String, episodeNum: Int) {
    try {
        withContext(Dispatchers.IO) {
            toggleLike(isLike, repo, episodeId, episodeNum)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
