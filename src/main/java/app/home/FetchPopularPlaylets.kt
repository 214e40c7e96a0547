/*
 * Sets repo.hotPlayletsLive to LoadingState and loads the "popular" ranking list, capped at ten.
 * It caches the result and publishes SuccessState, or Error on any exception.
 */
package app.home

import app.cache.CacheRepository
import state.Error
import state.LoadingState
import state.SuccessState

suspend fun fetchPopularPlaylets(repo: EllatiaRepository) {
    repo.hotPlayletsLive.value = LoadingState
    try {
        val popularPlaylets = repo.api.fetchRankingList(type = "popular", limit = 10)
        CacheRepository.cachePopularPlaylets(popularPlaylets)
        repo.hotPlayletsLive.value = SuccessState(popularPlaylets)
    } catch (e: Exception) {
        e.printStackTrace()
        // An exception with no message gives an Error with an empty string.
        repo.hotPlayletsLive.value = Error(e.message ?: "")
    }
}
