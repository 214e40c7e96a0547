/*
 * Sets repo.recommendPlayletsLive to LoadingState and fetches five playlets without a type. It
 * caches them and publishes SuccessState, or Error if anything throws.
 */
package app.home

import app.cache.CacheRepository
import app.state.Error
import app.state.LoadingState
import app.state.SuccessState
import kotlin.coroutines.cancellation.CancellationException

suspend fun fetchDefaultPlaylets(repo: EllatiaCacheViewModel) {
    repo.recommendPlayletsLive.value = LoadingState
    try {
        // No type is passed here, unlike the "new" fetch, so the API's default selection is used.
        val defaultPlaylets = repo.repository.fetchPlaylets(limit = 5)
        CacheRepository.saveRecommend(defaultPlaylets)
        repo.recommendPlayletsLive.value = SuccessState(defaultPlaylets)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
        repo.recommendPlayletsLive.value = Error(e.message ?: "")
    }
}
