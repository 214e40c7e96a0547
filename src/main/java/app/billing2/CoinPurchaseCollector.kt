/*
 * Collects the purchase store's states (InitProductsJob). Each bought coin pack not in the
 * previous state is submitted to the server (InitAppJob, App.submitCoinPurchase); once the server
 * has credited it, the pack is recorded (consumed) in the store. The holder keeps the last state.
 */
package app.billing2

import billing.purchase.PurchaseAction
import com.android.billingclient.api.Purchase
import com.fenvaro.ellatia.App
import consent.AppInstance
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import store.PlayletStore

class CoinPurchaseCollector(
    private val app: App,
    private val previous: Ref.ObjectRef<Any?>,
) : FlowCollector<List<Purchase>> {
    override suspend fun emit(value: List<Purchase>) {
        @Suppress("UNCHECKED_CAST")
        val before = (previous.element as? List<Purchase>).orEmpty().map { it.purchaseToken }
        previous.element = value
        for (purchase in value) {
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED || purchase.purchaseToken in before) continue
            for (productId in purchase.products.filter { it in AppInstance.PRODUCT_IDS }) {
                val action = PurchaseAction(productId, purchase.purchaseToken)
                if (InitAppJob(app, action).run() == true) action.k(PlayletStore.instance)
            }
        }
    }
}
