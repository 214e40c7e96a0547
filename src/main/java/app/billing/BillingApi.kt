/*
 * The app's wrapper around Play Billing: one BillingClient per instance (from BillingClientSource),
 * connected on demand under a mutex with retries, product and subscription queries turned into
 * OnetimeOffer / SubscriptionOffer lists (with the matching purchase), the purchase flows, and the
 * handling of purchases the store reports (acknowledged once bought). The owned purchases are
 * published on [purchases] (the coin packs' purchase store reads them).
 */
package app.billing

import android.app.Activity
import android.content.Context
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import iab.offer.OnetimeOffer
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.resume

open class BillingApi(@JvmField val context: Context) {
    private val client: BillingClient =
        BillingClientSource.create(context, { result, list -> PurchaseUpdateListener(this).onPurchasesUpdated(result, list) })
    private val mutex = Mutex()

    /** Every purchase the store reports as owned, refreshed by queryPurchases and purchase updates. */
    @JvmField val purchases = MutableStateFlow<List<Purchase>>(emptyList())

    suspend fun startConnection(): Boolean = suspendCancellableCoroutine { cont ->
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                logResult(result, "startConnection")
                if (cont.isActive) cont.resume(result.responseCode == BillingClient.BillingResponseCode.OK)
            }

            override fun onBillingServiceDisconnected() {
                Log.d(TAG, "onBillingServiceDisconnected")
                if (cont.isActive) cont.resume(false)
            }
        })
    }

    /** Tries to connect [times] times, waiting one second more after each failure. */
    suspend fun connectWithRetry(times: Int): Boolean {
        for (i in 0 until times) {
            if (startConnection()) return true
            delay((i + 1) * 1000L)
        }
        return false
    }

    /** Connects unless already connected; one caller at a time. */
    suspend fun ensureSession(): Boolean = mutex.withLock {
        client.isReady || connectWithRetry(3)
    }

    suspend fun queryProductDetails(params: QueryProductDetailsParams?): List<ProductDetails>? {
        if (params == null || !ensureSession()) return null
        return suspendCancellableCoroutine { cont ->
            client.queryProductDetailsAsync(params) { result, list ->
                logResult(result, "queryProductDetails")
                cont.resume(if (result.responseCode == BillingClient.BillingResponseCode.OK) list else null)
            }
        }
    }

    private suspend fun details(type: String, ids: Array<out String>): List<ProductDetails>? {
        if (ids.isEmpty()) return emptyList()
        val products = ids.map { QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(type).build() }
        return queryProductDetails(QueryProductDetailsParams.newBuilder().setProductList(products).build())
    }

    /** One-time products by id, each with its purchase when owned; null when the store fails. */
    suspend fun querySkus(skus: Array<out String>?): List<OnetimeOffer>? {
        val products = details(BillingClient.ProductType.INAPP, skus ?: return null) ?: return null
        val owned = queryPurchases(BillingClient.ProductType.INAPP) ?: return null
        return products.map { d -> OnetimeOffer(d, owned.firstOrNull { d.productId in it.products }) }
    }

    /** Every base plan / offer of the subscriptions by id; currentPlan marks an owned product. */
    suspend fun queryStoreOffers(skus: Array<out String>?): List<iab.offer.SubscriptionOffer>? {
        val products = details(BillingClient.ProductType.SUBS, skus ?: return null) ?: return null
        val owned = queryPurchases(BillingClient.ProductType.SUBS) ?: return null
        return products.flatMap { d ->
            val active = owned.any { d.productId in it.products }
            d.subscriptionOfferDetails.orEmpty().map { iab.offer.SubscriptionOffer(d, it, active) }
        }
    }

    /** Owned purchases of one type; each bought one is handled (acknowledged). */
    suspend fun queryPurchases(type: String?): List<Purchase>? {
        if (type == null || !ensureSession()) return null
        val list: List<Purchase>? = suspendCancellableCoroutine { cont ->
            client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build()) { result, list ->
                logResult(result, "queryPurchases")
                cont.resume(if (result.responseCode == BillingClient.BillingResponseCode.OK) list else null)
            }
        }
        list?.forEach { handlePurchase(it) }
        return list
    }

    /** Both kinds of owned purchases, published on [purchases]. */
    suspend fun mergeLists(): List<Purchase> {
        val first = queryPurchases(BillingClient.ProductType.INAPP).orEmpty()
        val second = queryPurchases(BillingClient.ProductType.SUBS).orEmpty()
        return (first + second).also { purchases.value = it }
    }

    /** A bought purchase is acknowledged. */
    suspend fun handlePurchase(purchase: Purchase?) {
        if (purchase == null || purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return
        if (!purchase.isAcknowledged) acknowledgePurchase(purchase)
    }

    suspend fun acknowledgePurchase(purchase: Purchase?): Boolean {
        if (purchase == null) return false
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        return suspendCancellableCoroutine { cont ->
            client.acknowledgePurchase(params) { result ->
                logResult(result, "acknowledgePurchase")
                cont.resume(result.responseCode == BillingClient.BillingResponseCode.OK)
            }
        }
    }

    /** Consumes a one-time product once its coins are credited, so it can be bought again. */
    suspend fun consume(purchaseToken: String): Boolean {
        if (!ensureSession()) return false
        return suspendCancellableCoroutine { cont ->
            client.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()) { result, _ ->
                logResult(result, "consume")
                cont.resume(result.responseCode == BillingClient.BillingResponseCode.OK)
            }
        }
    }

    suspend fun launchPurchaseFlow(activity: Activity?, offer: OnetimeOffer?): BillingResult? {
        if (activity == null || offer == null || !ensureSession()) return null
        val params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(offer.productDetails).build()
        return client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params)).build())
            .also { logResult(it, "launchPurchaseFlow") }
    }

    /**
     * Buys a subscription offer. When another of [ids] is owned, the purchase replaces it
     * (an upgrade or downgrade of the plan).
     */
    suspend fun launchSubscriptionFlow(activity: Activity?, offer: iab.offer.SubscriptionOffer?, ids: Array<out String>?): BillingResult? {
        if (activity == null || offer == null || !ensureSession()) return null
        val params = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(offer.productDetails).setOfferToken(offer.basePlan.offerToken).build()
        val builder = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params))
        val current = queryPurchases(BillingClient.ProductType.SUBS).orEmpty()
            .firstOrNull { p -> p.products.any { it != offer.productId && it in ids.orEmpty() } }
        if (current != null) {
            builder.setSubscriptionUpdateParams(
                BillingFlowParams.SubscriptionUpdateParams.newBuilder().setOldPurchaseToken(current.purchaseToken)
                    .setSubscriptionReplacementMode(BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.WITH_TIME_PRORATION)
                    .build()
            )
        }
        return client.launchBillingFlow(activity, builder.build()).also { logResult(it, "launchSubscriptionFlow") }
    }

    suspend fun querySubscriptions(vararg ids: String): List<SubscriptionOffer>? = queryStoreOffers(ids)?.map { SubscriptionOffer(it) }

    suspend fun queryProducts(vararg ids: String): List<ProductOffer>? = querySkus(ids)?.map { ProductOffer(it) }

    suspend fun refreshPurchases() {
        mergeLists()
    }

    suspend fun purchaseSubscription(activity: Activity, product: SubscriptionOffer, vararg ids: String) {
        launchSubscriptionFlow(activity, product.offer, ids)
    }

    suspend fun purchaseProduct(activity: Activity, product: ProductOffer) {
        launchPurchaseFlow(activity, product.offer)
    }

    /** Called from PurchasesUpdatedBlock with the purchases of a finished purchase flow. */
    suspend fun onPurchases(list: List<Purchase>?) {
        list?.forEach { purchase ->
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return@forEach
            handlePurchase(purchase)
        }
        mergeLists()
    }

    companion object {
        const val TAG = "KuxunIabApi"

        @JvmStatic
        fun logResult(result: BillingResult, where: String) {
            Log.d(TAG, "$where: code=${result.responseCode} msg=${result.debugMessage}")
        }
    }
}
