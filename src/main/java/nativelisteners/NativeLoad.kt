/*
 * Native ad loading of the ad helper: the caller's listener, and the per-platform load callback
 * that moves on to the next platform on failure.
 */
package nativelisteners

import android.view.ViewGroup
import app.consent.PromotionAdsManager
import com.fenvaro.ellatia.ui.guide.GuideActivity
import platform.AdsPlatform

interface NativeLoadListener {
    fun onLoaded() {}
    fun onFailed(message: String) {}
}

class NativeLoadCallback(
    @JvmField val listener: NativeLoadListener,
    @JvmField val platformIndex: Int,
    @JvmField val manager: PromotionAdsManager,
    @JvmField val activity: GuideActivity,
    @JvmField val pipeline: ListIterator<AdsPlatform>,
    @JvmField val container: ViewGroup,
    @JvmField val scenario: String,
    @JvmField val layoutType: Int
) {
    fun onLoaded() = listener.onLoaded()

    fun onLoadFailed(message: String) {
        if (pipeline.hasNext()) {
            manager.loadNativeAd(activity, pipeline, container, scenario, layoutType, listener)
        } else {
            listener.onFailed(message)
        }
    }
}
