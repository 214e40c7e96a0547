/*
 * Sets repo.rankingPlayletsLive to LoadingState and loads the "popular" ranking list, capped at ten.
 * It caches the result and publishes SuccessState, or Error on any exception.
 */
package app.home

import app.cache.CacheRepository
import app.state.Error
import app.state.LoadingState
import app.state.SuccessState
import kotlin.coroutines.cancellation.CancellationException

suspend fun fetchPopularPlaylets(repo: EllatiaCacheViewModel) {
    repo.rankingPlayletsLive.value = LoadingState
    try {
        val popularPlaylets = repo.repository.fetchRankingList(type = "popular", limit = 10)
        CacheRepository.saveRanking(popularPlaylets)
        repo.rankingPlayletsLive.value = SuccessState(popularPlaylets)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
        // An exception with no message gives an Error with an empty string.
        repo.rankingPlayletsLive.value = Error(e.message ?: "")
    }
}
