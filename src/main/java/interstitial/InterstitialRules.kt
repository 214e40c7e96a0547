/*
 * Interstitial format of the ad helper: the config (slot 1) and its rules, each loading one
 * interstitial under its own ad unit slot code and holding it until it is shown.
 */
package interstitial

import adcallback.LoadCallback
import adrules.InterstitialRetry
import android.content.Context
import app.ads.Releasable
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import platform.RuleConfig
import platform.adsKey

class InterstitialConfig : RuleConfig()

abstract class InterstitialAdRule(private val slotCode: Int) : Releasable {
    /** Set when a load starts; cleared when it ends. */
    @JvmField var isLoading = false
    /** The loaded ad, until it is shown or released. */
    @JvmField var interstitialAd: InterstitialAd? = null

    fun getAdUnitId(context: Context): String = adsKey(context, 4628, slotCode)

    fun onLoadStart(context: Context) {}

    /** No unit id: nothing can be requested. */
    fun loadDefault(context: Context, callback: LoadCallback) {
        isLoading = false
        callback.onLoadFailed("AdUnitId is empty")
    }

    fun load(context: Context, adUnitId: String, callback: LoadCallback, retry: InterstitialRetry) {
        InterstitialAd.load(context, adUnitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                interstitialAd = ad
                isLoading = false
                callback.onLoaded()
            }

            override fun onAdFailedToLoad(error: LoadAdError) = retry.onFailed(error.toString())
        })
    }

    override fun release() {
        interstitialAd = null
        isLoading = false
    }
}

class DefaultInterstitialRule : InterstitialAdRule(7300)

class SecondaryInterstitialRule : InterstitialAdRule(7301)

class TertiaryInterstitialRule : InterstitialAdRule(7302)
