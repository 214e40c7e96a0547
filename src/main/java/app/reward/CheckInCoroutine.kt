/*
 * Publishes a server check-in through checkInFlow: loading first, then success with the API result
 * or an error carrying the exception message.
 */
package app.reward

import android.content.Context
import android.widget.Toast
import app.cache.SessionCache
import app.state.ErrorState
import app.state.LoadingState
import app.state.SuccessState
import com.fenvaro.ellatia.R
import net.ellazo.ApiClient
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException

suspend fun RewardsViewModel.checkInCoroutine(context: Context) {
    checkInFlow.emit(LoadingState)
    try {
        val result = ApiClient.api.doCheckIn(SessionCache.token)
        checkInFlow.emit(SuccessState(result))
    } catch (e: HttpException) {
        // Only HTTP status 409 shows a short toast, and the error state is still emitted
        // afterwards.
        if (e.code() == 409) {
            Toast.makeText(context, context.getString(R.string.test), Toast.LENGTH_SHORT).show()
        }
        checkInFlow.emit(ErrorState(e.message.orEmpty()))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
        checkInFlow.emit(ErrorState(e.message.orEmpty()))
    }
}
