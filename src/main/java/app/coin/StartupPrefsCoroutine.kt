/*
 * Collects the unlock policy's updates flow and hands each value to the fragment through a
 * ClaimRewardCollector tagged 0.
 */
package app.coin

import app.unlock.UnlockPolicy
import kotlinx.coroutines.CoroutineScope

/**
 * Passes every value of [UnlockPolicy.updates] to the fragment.
 */
class StartupPrefsCoroutine(
    val fragment: CoinRewardDialogFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collect suspends for as long as the flow is being collected.
        UnlockPolicy.updates.collect(ClaimRewardCollector(fragment, 0))
    }
}
