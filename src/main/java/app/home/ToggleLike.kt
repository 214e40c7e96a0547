/*
 * Unlikes or likes an episode. False calls removeFavorite with the session token and the number
 * sent as text, and true calls repo.api.favoriteEpisode. Errors propagate.
 */
package app.home

import net.ellazo.ApiClient
import app.cache.SessionCache

suspend fun toggleLike(isLike: Boolean, repo: EllatiaRepository, episodeId: String, episodeNum: Int) {
    if (!isLike) {
        ApiClient.api.removeFavorite(
            token = SessionCache.token,
            episodeId = episodeId,
            episodeNum = episodeNum.toString()
        )
    } else {
        repo.api.favoriteEpisode(
            episodeId = episodeId,
            episodeNum = episodeNum
        )
    }
}
