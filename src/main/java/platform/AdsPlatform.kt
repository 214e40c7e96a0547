/*
 * An ad network as the ad manager sees it: its format configs by slot (0 banner, 1 interstitial,
 * 2 native, 3 rewarded), each holding rules by rule id.
 */
package platform

import android.content.Context
import android.util.SparseArray
import app.ads.AdsApplication
import app.ads.Releasable

abstract class AdsPlatform {
    @JvmField
    val configs = SparseArray<Any>()

    fun getConfig(slot: Int): Any? = configs.get(slot)
}

/** Config of one ad format: its rules by id; release drops every ad the rules hold. */
open class RuleConfig : Releasable {
    @JvmField
    val rules = SparseArray<Any>()

    override fun release() {
        for (i in 0 until rules.size()) (rules.valueAt(i) as? Releasable)?.release()
    }
}

/** Ad unit key of the application for an ad type and slot code; "" when it carries no ads. */
fun adsKey(context: Context, adType: Int, slotCode: Int): String =
    (context.applicationContext as? AdsApplication)?.getAdsKey(adType, slotCode) ?: ""

/** Whether the application lets ads show (an application without the ads role does). */
fun adsEnabled(context: Context): Boolean =
    (context.applicationContext as? AdsApplication)?.isAdsEnabled() ?: true
