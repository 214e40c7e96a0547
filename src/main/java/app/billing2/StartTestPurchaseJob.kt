/*
 * Builds a time-based test product id and asks the app to verify it, returning the app's result.
 */
package app.billing2

import com.fenvaro.ellatia.App
import common.HashingHelper

class StartTestPurchaseJob(private val app: App) {

    suspend fun run(): Any? {
        // Reading the current time on each call gives each test id a fresh input.
        val productId = HashingHelper.buildTestId(System.currentTimeMillis(), "test_")
        return App.verifyPurchase(app, productId, "product_1")
    }
}
