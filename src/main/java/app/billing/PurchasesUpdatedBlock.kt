/*
 * The work PurchaseUpdateListener launches for a successful purchase update: hands the store's
 * purchases (possibly null) to the BillingApi, which handles each bought one and tells listeners.
 */
package app.billing

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope

class PurchasesUpdatedBlock(
    private val api: BillingApi,
    private val list: List<Purchase>?,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        api.onPurchases(list)
    }
}
