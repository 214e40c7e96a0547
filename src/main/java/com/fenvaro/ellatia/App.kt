/*
 * An application class whose onCreate sets up global state in order: the static instance, the
 * preferences store, the locale, the trust flag and the repository listener, then a startup job on
 * the IO dispatcher and the initializer. The companion's purchase functions send a purchase token
 * with its stored price code to the API. On success they launch a follow-up job on the main
 * dispatcher without waiting for it. Both return false on a failed response or any exception.
 */
package com.fenvaro.ellatia

import android.util.Pair
import android.content.SharedPreferences
import app.billing2.AppStartupJob
import app.billing2.EmitCoinPurchaseJob
import app.billing2.RecordCoinPurchaseJob
import app.cache.SessionCache
import app.player.ui.LocaleHelper
import billing.purchase.PurchaseAction
import com.bumptech.glide.d_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.ellazo.ApiClient
import net.fenvaro.android.xmlparser.application.AbstractApplication
import net.veltanix.AppPrefs
import net.veltanix.TrustConfig
import repository.PlayletRepository
import startup.StartupInitializer
import java.util.Locale

class App : AbstractApplication() {

    companion object {
        /**
         * Set in onCreate, so reading it before then throws UninitializedPropertyAccessException.
         */
        lateinit var instance: App;

        /**
         * Returns true only when the server reports success; the recording job runs later on the
         * main thread, after this has already returned.
         */
        suspend fun verifyPurchase(app: App, productId: String, token: String): Boolean {
            return try {
                // The order id comes from the current time in milliseconds.
                val orderId = "test_${System.currentTimeMillis()}"
                // The price code is read from AppPrefs, which onCreate must have given its
                // preferences first.
                val priceCode = AppPrefs.getPriceCode(token)

                val response = ApiClient.api.purchaseCoin(
                    SessionCache.token,
                    token,
                    priceCode,
                    orderId,
                    productId,
                    app.packageName
                )

                if (response.success) {
                    CoroutineScope(Dispatchers.Main).launch { RecordCoinPurchaseJob(response).run() }
                    true
                } else {
                    false
                }
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }

        /**
         * Does the same as verifyPurchase, but takes its ids from the purchase, and on success
         * also reports and clears the period ad revenue.
         */
        suspend fun submitCoinPurchase(cur: App, purchase: PurchaseAction): Boolean {
            return try {
                val productId: String = purchase.productId
                val token: String = purchase.purchaseToken
                val orderId = "test_${System.currentTimeMillis()}"
                val priceCode = AppPrefs.getPriceCode(token)
                val response = ApiClient.api.purchaseCoin(
                    SessionCache.token,
                    token,
                    priceCode,
                    orderId,
                    productId,
                    cur.packageName
                )

                return if (response.success) {
                    // Sends the accumulated ad value under this event name and zeroes it before
                    // the emit job is launched.
                    d_2.e("coo_event4")
                    CoroutineScope(Dispatchers.Main).launch { EmitCoinPurchaseJob(response).run() }
                    true
                } else {
                    false
                }
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        };
    }

    override fun getContactInfo(): Pair<String, String> {
        return Pair("", "support@developer.example")
    }

    override fun getAppName(): String {
        return getString(R.string.app_name)
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned first, so code run by the later steps can already reach the instance.
        instance = this
        // Mode 0 is private mode, and AppPrefs needs this store before any price code lookup.
        val sharedPreferences: SharedPreferences =
            applicationContext.getSharedPreferences("video_player_prefs", 0)
        AppPrefs.preferences = sharedPreferences
        LocaleHelper.locale = Locale.getDefault()
        TrustConfig.enabled = false
        PlayletRepository.listener = { instance }
        // This job is not awaited, so StartupInitializer runs while it may still be working.
        CoroutineScope(Dispatchers.IO).launch(block = AppStartupJob(this))
        StartupInitializer.initialize(this)
    }
}
