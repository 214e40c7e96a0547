/*
 * Sets repo.recommendPlayletsLive to LoadingState and fetches five playlets without a type. It
 * caches them and publishes SuccessState, or Error if anything throws.
 */
package app.home

import app.cache.CacheRepository
import state.Error
import state.LoadingState
import state.SuccessState

suspend fun fetchDefaultPlaylets(repo: EllatiaRepository) {
    repo.recommendPlayletsLive.value = LoadingState
    try {
        // No type is passed here, unlike the "new" fetch, so the API's default selection is used.
        val defaultPlaylets = repo.api.fetchPlaylets(limit = 5)
        CacheRepository.cacheDefaultPlaylets(defaultPlaylets)
        repo.recommendPlayletsLive.value = SuccessState(defaultPlaylets)
    } catch (e: Exception) {
        e.printStackTrace()
        repo.recommendPlayletsLive.value = Error(e.message ?: "")
    }
}
