/*
 * What happens around a shown interstitial: the caller hears when it closed (or failed to show),
 * and the next interstitial starts loading.
 */
package promotion

import android.app.Activity
import app.consent.PromotionAdsManager
import dialogs.PromotionCallback

class InterstitialDismissAction(
    private val listener: PromotionCallback?,
    private val manager: PromotionAdsManager,
    private val activity: Activity
) {
    fun onShown() {
        listener?.onAdShown()
    }

    fun onDismissed() {
        listener?.onAdClosed()
        PromotionAdsManager.startInterstitialLoading(manager, activity)
    }

    fun onFailed(message: String) {
        listener?.onAdClosed()
        PromotionAdsManager.startInterstitialLoading(manager, activity)
    }
}
