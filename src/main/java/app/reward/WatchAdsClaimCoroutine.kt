/*
 * Records an ad watch and immediately claims the task it returns, then updates the coin total and
 * notifies RewardUtils before publishing the claim through claimFlow.
 */
package app.reward

import app.cache.SessionCache
import app.flags.Counter
import app.state.ErrorState
import app.state.LoadingState
import app.state.SuccessState
import net.ellazo.ApiClient
import kotlin.coroutines.cancellation.CancellationException

suspend fun RewardsViewModel.watchAdsClaimCoroutine() {
    val response = claimFlow
    try {
        response.emit(LoadingState)
        val claimTask = ApiClient.api.watchAds(SessionCache.token)
        // Only an explicit false stops here; a null recorded value still goes on to the claim.
        if (claimTask.recorded == false) {
            response.emit(ErrorState("error"))
            return
        }
        val taskId = claimTask.task.id
        val claim = ApiClient.api.claimReward(SessionCache.token, taskId)
        Counter.setCounter(claim.totalCoin)
        RewardUtils.notifyRewardClaimed()
        response.emit(SuccessState(claim))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
        response.emit(ErrorState(e.message.orEmpty()))
    }
}
