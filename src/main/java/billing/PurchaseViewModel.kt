/*
 * The purchase state of the store screen and the offers it sells: the latest PurchaseState (its
 * config names the SKUs on sale), a refresh of the owned purchases that waits until that state is
 * known (pendingRefresh), and the store's offers for those SKUs, loaded for a PurchaseSource.
 */
package billing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.BillingApi
import app.billing.ProductOffer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class PurchaseViewModel(@JvmField val billing: BillingApi) : ViewModel() {
    @JvmField var purchaseState: PurchaseState? = null

    /** Set when a refresh was asked before any purchase state arrived. */
    @JvmField var pendingRefresh = false

    /** The offers of the last load and the place that asked for them. */
    @JvmField val offers = MutableStateFlow<List<ProductOffer>>(emptyList())
    @JvmField var source: PurchaseSource? = null

    fun refresh() {
        if (purchaseState == null) {
            pendingRefresh = true
            return
        }
        viewModelScope.launch { billing.refreshPurchases() }
    }

    fun loadOffers(skus: List<String>, source: PurchaseSource) {
        this.source = source
        viewModelScope.launch { offers.value = billing.queryProducts(*skus.toTypedArray()) ?: emptyList() }
    }
}

/** The store configuration of a purchase state: the SKUs on sale. */
class PurchaseConfig(@JvmField val skus: List<String>)

class PurchaseState(@JvmField val config: PurchaseConfig)

/** Where a purchase was started from. */
enum class PurchaseSource { GENERAL }
