/*
 * Suspending job that submits a coin purchase for the given purchase action through the app and
 * returns that result.
 */
package app.billing2

import com.fenvaro.ellatia.App
import billing.purchase.PurchaseAction

class InitAppJob(
    private val app: App,
    private val store: PurchaseAction
) {
    suspend fun run(): Any? {
        return App.submitCoinPurchase(app, store)
    }
}
