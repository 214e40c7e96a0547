/*
 * Wraps a coin purchase response in a PurchaseResult and emits it on the shared coin flow.
 */
package app.billing2

import app.coin.CoinFlows
import app.coin.PurchaseResult
import com.fenvaro.ellatia.entity.PurchaseCoinResponse

class EmitCoinPurchaseJob(private val response: PurchaseCoinResponse) {

    suspend fun run() {
        val flow = CoinFlows.coinFlow
        val result = PurchaseResult(response)
        // Because emit is suspending, run resumes only after the result has been handed to the
        // flow.
        CoinFlows.coinFlow.emit(result)
    }
}
