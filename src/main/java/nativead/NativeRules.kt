/*
 * Native format of the ad helper: the config (slot 2) and its rules by layout. The banner-style
 * rule is the one that loads (rule 310): the guide screen's native ad, through BaseGuideAdLoader.
 */
package nativead

import adrules.NativeAdLoader
import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import app.ads2.BaseGuideAdLoader
import com.fenvaro.ellatia.R
import com.fenvaro.ellatia.ui.guide.GuideActivity
import com.google.android.gms.internal.ads.zN
import nativelisteners.NativeLoadCallback
import platform.RuleConfig

class NativeConfig : RuleConfig()

open class NativeTemplateRule(@JvmField val layout: Int)

class NativeCardRule(layout: Int) : NativeTemplateRule(layout)

class NativeMediaRule : NativeTemplateRule(-1)

/**
 * Rule 310/311: the guide screen's native ad through BaseGuideAdLoader, one unit key per layout
 * (4428 / 4418 + layout, as the banner rules key 4328 / 4318 + variant). That key is the only one
 * the rule has: no fallback or test key, so those read empty rather than ask for the same unit
 * again after it failed.
 */
class NativeBannerRule(@JvmField val layout: Int) : BaseGuideAdLoader(), NativeAdLoader {
    override fun loadNative(activity: Activity, container: ViewGroup, scenario: String, layoutType: Int, callback: NativeLoadCallback) {
        loadAd(activity as GuideActivity, container, scenario, layoutType, object : zN {
            override fun a(message: String) = callback.onLoadFailed(message)

            override fun b(result: Any?) = callback.onLoaded()
        })
    }

    override fun getLayoutForRatio(ratio: Float): Int = R.layout.guide_native_ad

    override fun getAdUnitId(context: Context): String = getAdsKey4(context, 4428, 4418 + layout)

    override fun getFallbackAdUnitId(context: Context): String = ""

    override fun getTestAdUnitId(context: Context): String = ""

    /** One attempt of the GuideErrorCallback chain: a failed load hands onError the message and the ad type. */
    override fun loadAdInternal(activity: GuideActivity, s: ViewGroup, adUnitId: String, code: Int, callback: String,
                                activity1: Int, container: zN, context: Function2<Any?, Any?, Any?>) {
        requestAd(activity, s, adUnitId, code, callback, activity1, container) { context.invoke("Failed to load native ad", code) }
    }
}
