/*
 * Full-screen content callback of a shown ad. Kind 0: an app-open ad (first = its rule, second =
 * the show result). Kind 1: an interstitial (first = the dismiss action, second = its rule).
 * Either way the rule forgets the ad once it closed or failed to show.
 */
package appopen

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import interstitial.InterstitialAdRule
import lifecyclehooks.AppOpenShowResult
import promotion.InterstitialDismissAction

class FullScreenCallbackAdapter(private val kind: Int, private val first: Any, private val second: Any) : FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() {
        if (kind == 0) (second as AppOpenShowResult).onShown() else (first as InterstitialDismissAction).onShown()
    }

    override fun onAdDismissedFullScreenContent() {
        if (kind == 0) {
            clearAppOpen()
            (second as AppOpenShowResult).onDismissed()
        } else {
            (second as InterstitialAdRule).interstitialAd = null
            (first as InterstitialDismissAction).onDismissed()
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        if (kind == 0) {
            clearAppOpen()
            (second as AppOpenShowResult).onFailed(adError.message)
        } else {
            (second as InterstitialAdRule).interstitialAd = null
            (first as InterstitialDismissAction).onFailed(adError.message)
        }
    }

    private fun clearAppOpen() {
        val rule = first as AppOpenAdRule
        rule.appOpenAd = null
        rule.isShowing = false
    }
}
