/*
 * Builds a PurchaseResult from a coin purchase response and emits it onto the shared coin flow,
 * suspending until emit returns.
 */
package app.billing2

import app.coin.CoinFlows
import app.coin.PurchaseResult
import com.fenvaro.ellatia.entity.PurchaseCoinResponse

class RecordCoinPurchaseJob(private val response: PurchaseCoinResponse) {
    suspend fun run() {
        CoinFlows.coinFlow.emit(
            PurchaseResult(response)
        )
    }
}
