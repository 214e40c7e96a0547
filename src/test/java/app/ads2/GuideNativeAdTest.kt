/*
 * The guide screen's native ad through the ad manager: rule 310 loads it with BaseGuideAdLoader,
 * which puts the inflated native ad view into the container and tells the listener; the close
 * image and a rule without a unit id report to the listener as failures.
 */
package app.ads2

import android.widget.FrameLayout
import android.widget.TextView
import app.ads.AdsLocator
import app.player.ScreenRule
import com.fenvaro.ellatia.R
import com.fenvaro.ellatia.ui.guide.GuideActivity
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.ump.ConsentRequestParameters
import nativelisteners.NativeLoadListener
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class GuideNativeAdTest {
    @get:Rule
    val screens = ScreenRule()

    @Test
    fun nativeAdFillsGuideContainer() {
        val activity = screens.open(Robolectric.buildActivity(GuideActivity::class.java)).setup().get()
        val manager = AdsLocator.get(activity.application)
        manager.consentForm.requestConsentInfoUpdate(activity, ConsentRequestParameters.Builder().build(), { }, { })
        val events = ArrayList<String>()
        val listener = object : NativeLoadListener {
            override fun onLoaded() { events += "loaded" }
            override fun onFailed(message: String) { events += message }
        }
        val container = FrameLayout(activity)
        manager.loadNativeAd(activity, manager.adConfigs.listIterator(), container, "guide", R.drawable.coin_reward_close, listener)
        ShadowLooper.idleMainLooper()
        val adView = container.getChildAt(0) as NativeAdView
        assertEquals("Ad", adView.findViewById<TextView>(R.id.ad_headline)!!.text.toString())
        adView.findViewById<android.view.View>(R.id.close_view)!!.performClick()
        assertEquals(listOf("loaded", "Ad closed"), events)

        // Rule 310 reads the unit key 4428/4418; empty, the chain ends with no request.
        activity.getSharedPreferences("ads_keys", 0).edit().putString("4428/4418", "").commit()
        manager.loadNativeAd(activity, manager.adConfigs.listIterator(), FrameLayout(activity), "guide", 0, listener)
        ShadowLooper.idleMainLooper()
        assertEquals("AdUnitId is empty", events.last())
    }
}
