/*
 * Runs while QualityDialog is open: each time episodes are unlocked elsewhere (a VIP purchase made
 * from the dialog's gate), the VIP badges follow the current VIP state, and a quality that was
 * picked before the user was VIP is applied once VIP is on (only once: the pick is cleared first).
 */
package app.quality.ui

import app.unlock.UnlockPolicy
import kotlinx.coroutines.CoroutineScope

class InitQualityCoroutine(
    private val dialog: QualityDialog,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        UnlockPolicy.unlockedEvents.collect {
            val isVip = UnlockPolicy.isVip()
            dialog.qualityAdapter.isVip = isVip
            dialog.qualityAdapter.notifyDataSetChanged()
            val pending = dialog.selectedSource
            if (isVip && pending != null) {
                dialog.selectedSource = null
                dialog.selectionHelper?.dismissAllowingStateLoss()
                dialog.selectQuality(pending)
            }
        }
    }
}
