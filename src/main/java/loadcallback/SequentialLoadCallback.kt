/*
 * Load callback of the full-screen formats: a failure tries the next platform, for an
 * interstitial (kind 6) or an app-open ad (kind 7).
 */
package loadcallback

import adcallback.LoadCallback
import android.app.Activity
import android.content.Context
import app.consent.PromotionAdsManager
import platform.AdsPlatform

class SequentialLoadCallback(
    private val platformIndex: Int,
    private val manager: PromotionAdsManager,
    private val context: Context,
    private val pipeline: ListIterator<AdsPlatform>,
    private val kind: Int
) : LoadCallback {
    override fun onLoadFailed(message: String) {
        if (kind == 6) manager.loadInterstitialAd(context as Activity, pipeline) else manager.loadAppOpenAd(context, pipeline)
    }
}
