/*
 * Restarts SessionRefreshCoroutine whenever the fragment reaches STARTED and cancels it below that
 * state. State is therefore delivered only while the fragment is started.
 */
package app.coin

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class SessionObserverCoroutine(
    val fragment: CoinRewardDialogFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED, SessionRefreshCoroutine(fragment))
    }
}
