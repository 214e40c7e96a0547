/*
 * The purchase store of the coin packs: the purchases the store reports (updates), a snapshot of
 * them, and recordPurchase, which consumes a pack once the server has credited its coins (so the
 * pack can be bought again and is not credited twice).
 */
package store

import adapter.ListAdapter
import app.billing.BillingApi
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking

class PlayletStore(private val billing: BillingApi) : ListAdapter {
    val updates: StateFlow<List<Purchase>> get() = billing.purchases

    fun snapshot(): List<Purchase> = billing.purchases.value

    override fun recordPurchase(productId: String, purchaseToken: String) {
        runBlocking { billing.consume(purchaseToken) }
        billing.purchases.value = billing.purchases.value.filter { it.purchaseToken != purchaseToken }
    }

    companion object {
        @JvmStatic lateinit var instance: PlayletStore
    }
}
