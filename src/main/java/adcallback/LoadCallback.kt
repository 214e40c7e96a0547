/*
 * Load outcome callbacks of the ad helper: one platform's load succeeded, or failed with a
 * message (a failure moves on to the next platform).
 */
package adcallback

import android.app.Activity
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.consent.PromotionAdsManager
import platform.AdsPlatform
import wrappers.AdCallbackWrapper

/**
 * A platform's load outcome; onLoaded does nothing by default, so a callback that only cares about
 * failure overrides onLoadFailed alone.
 */
interface LoadCallback {
    fun onLoaded() {}
    fun onLoadFailed(message: String)
}

class BannerLoadCallback(
    private val platformIndex: Int,
    private val manager: PromotionAdsManager,
    private val activity: AppCompatActivity,
    private val pipeline: ListIterator<AdsPlatform>,
    private val container: ViewGroup,
    private val scenario: String
) : LoadCallback {
    /**
     * Asks the manager for a banner again with the same pipeline iterator, which has already moved
     * past the failed platform, so the next one in line is tried.
     */
    override fun onLoadFailed(message: String) {
        manager.loadBanner(activity, pipeline, container, scenario)
    }
}

class RewardedLoadCallback(
    private val listener: AdCallbackWrapper,
    private val platformIndex: Int,
    private val manager: PromotionAdsManager,
    private val activity: Activity,
    private val pipeline: ListIterator<AdsPlatform>
) : LoadCallback {
    override fun onLoaded() = listener.onAdLoaded()

    /**
     * While the pipeline has platforms left, the next one loads with the same listener; once it
     * runs out, the listener gets the last failure's message.
     */
    override fun onLoadFailed(message: String) {
        if (pipeline.hasNext()) manager.loadRewardedAd(activity, pipeline, listener) else listener.onAdFailed(message)
    }
}
