/*
 * The check-in as a coroutine body, under the name the check-in card's click branch
 * (app.player.ui.ActionDispatcher branch 3) launches in the view model's scope: it runs
 * checkInCoroutine, which publishes loading, then the server's result or the error, on checkInFlow.
 * The continuation argument is the one the launch passes later, so it is not kept.
 */
package app.reward

import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class CheckInCoroutine(
    private val viewModel: RewardsViewModel,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.checkInCoroutine(context)
}
