/*
 * Entry point of the swipe-counted full-screen ads (feed and player): asks the ad manager for an
 * interstitial or the promotion screen under its frequency rule. Returns whether one was started;
 * onClosed runs when it closes.
 */
package ads

import androidx.fragment.app.FragmentActivity
import app.ads.AdsLocator
import dialogs.PromotionCallback

object InterstitialAds {
    @JvmStatic
    fun show(activity: FragmentActivity, onClosed: () -> Unit): Boolean =
        AdsLocator.get(activity.application).showPromotionDialog(activity, PromotionCallback { onClosed() })
}
