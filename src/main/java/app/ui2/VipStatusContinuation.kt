/*
 * Toasts vip_prices_since, then toasts purchased or not-found according to VipChecker, checked
 * only after the refresh completes.
 */
package app.ui2

import app.vip.VipChecker
import com.fenvaro.ellatia.R

suspend fun PremiumFeaturesFragment.vipStatusContinuation() {
    showToast(R.string.vip_prices_since)
    getManager().refreshStatus()
    val checker = VipChecker.instance
    if (checker.isVip()) {
        showToast(R.string.vip_purchased)
    } else {
        showToast(R.string.noPremiumFound)
    }
}
