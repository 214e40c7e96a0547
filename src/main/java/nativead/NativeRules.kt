/*
 * Native format of the ad helper: the config (slot 2) and its rules by layout. The banner-style
 * rule is the one that loads (rule 310): it fills the container with a native ad placeholder.
 */
package nativead

import adrules.NativeAdLoader
import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import nativelisteners.NativeLoadCallback
import platform.RuleConfig
import platform.adsEnabled
import platform.adsKey

class NativeConfig : RuleConfig()

open class NativeTemplateRule(@JvmField val layout: Int)

class NativeCardRule(layout: Int) : NativeTemplateRule(layout)

class NativeMediaRule : NativeTemplateRule(-1)

class NativeBannerRule(layout: Int) : NativeTemplateRule(layout), NativeAdLoader {
    override fun loadNative(activity: Activity, container: ViewGroup, scenario: String, layoutType: Int, callback: NativeLoadCallback) {
        if (!adsEnabled(activity) || adsKey(activity, 4428, 4418 + layout).isEmpty()) {
            callback.onLoadFailed("AdUnitId is empty")
            return
        }
        val view = TextView(activity)
        view.text = "Ad"
        view.gravity = Gravity.CENTER
        view.setBackgroundColor(Color.LTGRAY)
        container.removeAllViews()
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        callback.onLoaded()
    }
}
