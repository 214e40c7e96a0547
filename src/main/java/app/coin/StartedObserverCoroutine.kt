/*
 * Runs StartupPrefsCoroutine each time the fragment reaches STARTED and cancels it when it falls
 * below. Policy updates are therefore collected only while the fragment is at least STARTED.
 */
package app.coin

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class StartedObserverCoroutine(
    val fragment: CoinRewardDialogFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED, StartupPrefsCoroutine(fragment))
    }
}
