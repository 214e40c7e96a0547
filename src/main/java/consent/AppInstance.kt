/*
 * The app-wide products manager for the coin packs (one-time products), made at start by
 * KuxunProductsInitializer: its BillingApi, the offer store (the coin packs with their store
 * details), the purchase store that credits bought packs, and the purchase entry point.
 */
package consent

import android.app.Activity
import android.content.Context
import app.billing.BillingApi
import app.billing2.InitProductsJob
import com.fenvaro.ellatia.App
import iab.offer.OnetimeOffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import offers.OfferHolder
import store.PlayletStore

class AppInstance(private val context: Context) {
    @JvmField val billing = BillingApi(context)
    @JvmField val offerStore = OfferStore()

    /** Loaded once at start (AppStartupJob): the offers, the owned purchases, then the crediting of bought packs. */
    @JvmField val service = offerStore

    init {
        PlayletStore.instance = PlayletStore(billing)
    }

    /** The coin packs, or null while the store can't be reached. */
    suspend fun fetchOffers(): List<OfferHolder>? = offerStore.offers ?: offerStore.refreshAll()

    /** Starts the store's purchase flow for one pack; the result arrives through the purchase store. */
    suspend fun purchase(activity: Activity, offer: OnetimeOffer) {
        billing.launchPurchaseFlow(activity, offer)
    }

    inner class OfferStore {
        private var started = false
        @Volatile var offers: List<OfferHolder>? = null

        suspend fun refreshAll(): List<OfferHolder>? =
            billing.querySkus(PRODUCT_IDS)?.map { OfferHolder(it) }?.also { offers = it }

        suspend fun load() {
            refreshAll()
            billing.mergeLists()
            val app = context.applicationContext as? App ?: return
            synchronized(this) { if (started) return; started = true }
            // The coin packs the store reports bought are credited from here on (CoinPurchaseCollector).
            scope.launch { InitProductsJob(app).run() }
        }
    }

    companion object {
        /** The coin packs on sale. */
        @JvmField val PRODUCT_IDS = arrayOf("product_1", "product_2", "product_3", "product_4")

        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

        @JvmStatic lateinit var instance: AppInstance
    }
}
