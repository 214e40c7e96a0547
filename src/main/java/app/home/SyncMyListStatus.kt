/*
 * Runs updateMyList on the IO dispatcher, then stores the ellatia's isInMyList() value in
 * favoriteCache under ellatiaId. Any exception is printed and swallowed, and the cache write is
 * then skipped.
 */
package app.home

import app.player.EllatiaPlaybackManager
import com.fenvaro.ellatia.entity.Ellatia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun syncMyListStatus(repo: EllatiaCacheViewModel, ellatiaId: String, ellatia: Ellatia) {
    try {
        withContext(Dispatchers.IO) {
            updateMyList(repo, ellatia, ellatiaId)
        }
        val inMyList = ellatia.userEllatia.isInMyList
        // An empty ellatiaId never becomes a cache key.
        if (ellatiaId.isNotEmpty()) {
            EllatiaPlaybackManager.favoriteCache.put(ellatiaId, inMyList)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
