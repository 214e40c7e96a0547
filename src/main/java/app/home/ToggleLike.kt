/*
 * Unlikes or likes an episode. False calls removeFavorite with the session token and the number
 * sent as text, and true calls repo.api.favoriteEpisode. Errors propagate.
 */
package app.home

import net.ellazo.ApiClient
import app.cache.SessionCache

suspend fun toggleLike(isLike: Boolean, repo: EllatiaCacheViewModel, episodeId: String, episodeNum: Int) {
    if (!isLike) {
        ApiClient.api.removeFavorite(
            SessionCache.token,
            episodeId,
            episodeNum.toString()
        )
    } else {
        repo.repository.favoriteEpisode(
            episodeId,
            episodeNum
        )
    }
}
