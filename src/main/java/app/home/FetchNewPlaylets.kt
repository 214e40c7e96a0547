/*
 * Sets repo.newPlayletsLive to LoadingState and fetches up to five playlets of type "new". It
 * caches them and publishes SuccessState, or publishes Error on any exception.
 */
package app.home

import app.cache.CacheRepository
import app.state.Error
import app.state.LoadingState
import app.state.SuccessState
import kotlin.coroutines.cancellation.CancellationException

suspend fun fetchNewPlaylets(repo: EllatiaCacheViewModel) {
    repo.newPlayletsLive.value = LoadingState
    try {
        val newPlaylets = repo.repository.fetchPlaylets(sortBy = "new", limit = 5)
        // Caching runs before success is published, so a cache failure ends in Error even though
        // the fetch worked.
        CacheRepository.saveNew(newPlaylets)
        repo.newPlayletsLive.value = SuccessState(newPlaylets)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
        repo.newPlayletsLive.value = Error(e.message ?: "")
    }
}
