/*
 * Claims one coin task on the server, then copies the returned claimed flag and status onto the
 * caller's item in place before publishing the returned task through checkInState.
 */
package app.reward

import app.cache.SessionCache
import app.flags.Counter
import app.state.ErrorState
import app.state.LoadingState
import app.state.SuccessState
import com.fenvaro.ellatia.entity.CoinTask
import net.ellazo.ApiClient
import kotlin.coroutines.cancellation.CancellationException

suspend fun RewardsViewModel.claimRewardCoroutine(item: CoinTask) {
    checkInState.value = LoadingState
    try {
        val response = ApiClient.api.claimReward(SessionCache.token, item.id)
        item.claimed = response.claimed
        item.status = response.task.status
        checkInState.emit(SuccessState(response.task))
        // The stored coin total is overwritten with the server's figure, not incremented.
        Counter.setCounter(response.totalCoin)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
        checkInState.emit(ErrorState(e.message.orEmpty()))
    }
}
