/*
 * Buys one coin pack: starts the store's purchase flow for it from the given activity.
 */
package app.purchase

import android.app.Activity
import consent.AppInstance
import kotlinx.coroutines.CoroutineScope
import offers.OfferHolder

class PurchaseJob(
    private val appInstance: AppInstance,
    private val activity: Activity,
    private val holder: OfferHolder,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        appInstance.purchase(activity, holder.offer)
    }
}
