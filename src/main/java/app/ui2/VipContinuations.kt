/*
 * The VIP screens' click work as launchable blocks (SecondaryClickHandler, ClickHandler): restore
 * (check the store again and toast the result) and buy the selected offer.
 */
package app.ui2

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class RestoreVipContinuation(private val fragment: VipDialogFragment, @Suppress("UNUSED_PARAMETER") c: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.restoreVipContinuation()
}

class RestorePurchaseContinuation(private val fragment: VipDialogFragment, @Suppress("UNUSED_PARAMETER") c: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.restorePurchaseContinuation()
}
