/*
 * Wraps a coin purchase response in SuccessState and emits it on events.
 */
package app.account

import app.state.SuccessState
import com.fenvaro.ellatia.entity.PurchaseCoinResponse

internal suspend fun AccountViewModel.emitPurchaseResult(response: PurchaseCoinResponse) {
    events.emit(SuccessState(response))
}
