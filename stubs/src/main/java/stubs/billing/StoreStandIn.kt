/*
 * STAND-IN for the Play store behind Play Billing, which can't be had here. A BillingClient that
 * answers product and subscription queries from the data file stubs/data/store.json (products in
 * Play's own JSON form) and answers every purchase flow unpaid: the buyer cancels, nothing is
 * bought or owned. Only test code may set [paid], after which a purchase flow is answered as bought
 * (a purchase with a fresh token that the store then owns until it is consumed).
 */
package stubs.billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.*
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

class StoreStandIn(private val context: Context, private val listener: PurchasesUpdatedListener) : BillingClient() {
    private var connected = false

    companion object {
        /** Set only by tests: answer purchase flows as bought. Never set by the app. */
        @JvmField @Volatile var paid = false

        /** What the store holds as owned: purchases answered as bought and not consumed. */
        @JvmField val owned = CopyOnWriteArrayList<Purchase>()

        private var catalog: List<JSONObject>? = null

        @JvmStatic
        fun catalog(): List<JSONObject> = catalog ?: run {
            val dir = File(System.getProperty("user.dir") ?: ".")
            val file = listOf(File(dir, "stubs/data/store.json"), File(dir, "../stubs/data/store.json")).first { it.exists() }
            val array = JSONArray(file.readText())
            List(array.length()) { array.getJSONObject(it) }.also { catalog = it }
        }

        private fun result(code: Int, message: String = "") =
            BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build()

        private fun details(json: JSONObject): ProductDetails =
            ProductDetails::class.java.getDeclaredConstructor(String::class.java).run {
                isAccessible = true
                newInstance(json.toString())
            }
    }

    override fun getConnectionState(): Int = if (connected) ConnectionState.CONNECTED else ConnectionState.DISCONNECTED
    override fun isReady(): Boolean = connected

    /**
     * Answers OK inside this call and never reports a disconnect, whereas Play's library binds to
     * the Play Store service and answers once that binding completes.
     */
    override fun startConnection(listener: BillingClientStateListener) {
        connected = true
        listener.onBillingSetupFinished(result(BillingResponseCode.OK))
    }

    override fun endConnection() {
        connected = false
    }

    override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        @Suppress("UNCHECKED_CAST")
        val wanted = (params.zza() as List<QueryProductDetailsParams.Product>).map { it.zza() to it.zzb() }
        val found = catalog().filter { (it.getString("productId") to it.getString("type")) in wanted }.map { details(it) }
        listener.onProductDetailsResponse(result(BillingResponseCode.OK), found)
    }

    override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        val type = params.zza()
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK),
            owned.filter { p -> catalog().any { it.getString("productId") in p.products && it.getString("type") == type } })
    }

    override fun queryPurchasesAsync(type: String, listener: PurchasesResponseListener) =
        queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build(), listener)

    /**
     * Unless paid is set, no purchase screen appears: the listener hears USER_CANCELED within this
     * call while OK is returned, whereas Play shows its own purchase flow and reports the outcome
     * to the listener later.
     */
    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val productIds = params.zzh().map { (it as BillingFlowParams.ProductDetailsParams).zza().productId }
        if (!paid) {
            listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "not paid: ${productIds.joinToString()}"), null)
            return result(BillingResponseCode.OK)
        }
        val token = "standin-token-${System.nanoTime()}"
        val json = JSONObject().put("orderId", "standin-order-${owned.size + 1}").put("packageName", context.packageName)
            .put("productIds", JSONArray(productIds)).put("purchaseTime", System.currentTimeMillis())
            .put("purchaseState", 0).put("purchaseToken", token).put("quantity", 1).put("acknowledged", false)
        val purchase = Purchase(json.toString(), "")
        owned.add(purchase)
        listener.onPurchasesUpdated(result(BillingResponseCode.OK), listOf(purchase))
        return result(BillingResponseCode.OK)
    }

    /**
     * Only checks the token against owned and leaves the purchase unacknowledged, whereas Play
     * marks it acknowledged.
     */
    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        val known = owned.any { it.purchaseToken == params.purchaseToken }
        listener.onAcknowledgePurchaseResponse(result(if (known) BillingResponseCode.OK else BillingResponseCode.ITEM_NOT_OWNED))
    }

    override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        val known = owned.removeIf { it.purchaseToken == params.purchaseToken }
        listener.onConsumeResponse(result(if (known) BillingResponseCode.OK else BillingResponseCode.ITEM_NOT_OWNED), params.purchaseToken)
    }

    private fun unsupported() = result(BillingResponseCode.FEATURE_NOT_SUPPORTED)
    /**
     * Every feature is reported unsupported here, whereas Play answers for each feature.
     */
    override fun isFeatureSupported(feature: String): BillingResult = unsupported()
    override fun showAlternativeBillingOnlyInformationDialog(a: Activity, l: AlternativeBillingOnlyInformationDialogListener) = unsupported()
    override fun showExternalOfferInformationDialog(a: Activity, l: ExternalOfferInformationDialogListener) = unsupported()
    override fun showInAppMessages(a: Activity, p: InAppMessageParams, l: InAppMessageResponseListener) = unsupported()
    override fun createAlternativeBillingOnlyReportingDetailsAsync(l: AlternativeBillingOnlyReportingDetailsListener) =
        l.onAlternativeBillingOnlyTokenResponse(unsupported(), null)
    override fun createExternalOfferReportingDetailsAsync(l: ExternalOfferReportingDetailsListener) =
        l.onExternalOfferReportingDetailsResponse(unsupported(), null)
    override fun getBillingConfigAsync(p: GetBillingConfigParams, l: BillingConfigResponseListener) = l.onBillingConfigResponse(unsupported(), null)
    override fun isAlternativeBillingOnlyAvailableAsync(l: AlternativeBillingOnlyAvailabilityListener) =
        l.onAlternativeBillingOnlyAvailabilityResponse(unsupported())
    override fun isExternalOfferAvailableAsync(l: ExternalOfferAvailabilityListener) = l.onExternalOfferAvailabilityResponse(unsupported())
    /**
     * History is always empty here, even for purchases held in owned.
     */
    override fun queryPurchaseHistoryAsync(p: QueryPurchaseHistoryParams, l: PurchaseHistoryResponseListener) =
        l.onPurchaseHistoryResponse(result(BillingResponseCode.OK), emptyList())
    override fun queryPurchaseHistoryAsync(type: String, l: PurchaseHistoryResponseListener) =
        l.onPurchaseHistoryResponse(result(BillingResponseCode.OK), emptyList())
    @Deprecated("old API")
    override fun querySkuDetailsAsync(p: SkuDetailsParams, l: SkuDetailsResponseListener) =
        l.onSkuDetailsResponse(unsupported(), null)
}
