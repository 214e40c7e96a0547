/*
 * Reports an ad watch to the server through watchAdsFlow, emitting loading, then success with the
 * response or an error with the exception message.
 */
package app.reward

import app.cache.SessionCache
import app.state.ErrorState
import app.state.LoadingState
import app.state.SuccessState
import net.ellazo.ApiClient
import kotlin.coroutines.cancellation.CancellationException

suspend fun RewardsViewModel.watchAdsCoroutine() {
    watchAdsFlow.emit(LoadingState)
    try {
        val response = ApiClient.api.watchAds(SessionCache.token)
        watchAdsFlow.emit(SuccessState(response))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
        watchAdsFlow.emit(ErrorState(e.message.orEmpty()))
    }
}
