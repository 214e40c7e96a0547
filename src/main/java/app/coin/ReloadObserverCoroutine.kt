package app.coin

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

/**
 * Runs ReloadCoroutine only while the fragment is at least STARTED. It cancels on stop and
 * launches afresh on each restart.
 */
class ReloadObserverCoroutine(
    val fragment: CoinRewardDialogFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED, ReloadCoroutine(fragment))
    }
}
