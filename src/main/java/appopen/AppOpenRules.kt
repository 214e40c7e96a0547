/*
 * App-open format of the ad helper: the shared config (rule 500) and the rule that loads one
 * app-open ad, keeps it up to four hours, and shows it at most once at a time.
 */
package appopen

import adcallback.LoadCallback
import adrules.AppOpenRetry
import android.content.Context
import app.ads.Releasable
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import platform.RuleConfig
import platform.adsEnabled
import platform.adsKey

class AppOpenConfig : RuleConfig() {
    /** Ready when rule 500 holds a usable ad. */
    fun isReady(context: Context): Boolean = (rules.get(500) as AppOpenAdRule?)?.isAdAvailable(context) == true
}

class AppOpenAdRule : Releasable {
    @JvmField var isLoading = false
    @JvmField var isShowing = false
    @JvmField var appOpenAd: AppOpenAd? = null
    @JvmField var loadTime = 0L

    fun isAdAvailable(context: Context): Boolean =
        adsEnabled(context) && appOpenAd != null && System.currentTimeMillis() - loadTime < 4 * 3600 * 1000L

    fun onLoadStart(context: Context) {}

    fun loadDefault(context: Context, callback: LoadCallback) {
        isLoading = false
        callback.onLoadFailed("AdUnitId is empty")
    }

    fun load(context: Context, adUnitId: String?, callback: LoadCallback, retry: AppOpenRetry) {
        AppOpenAd.load(context, adUnitId.orEmpty(), AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                appOpenAd = ad
                loadTime = System.currentTimeMillis()
                isLoading = false
                callback.onLoaded()
            }

            override fun onAdFailedToLoad(error: LoadAdError) = retry.onFailed(error.toString())
        })
    }

    override fun release() {
        appOpenAd = null
        isLoading = false
    }

    companion object {
        @JvmStatic
        fun getAdUnitId(context: Context, slotCode: Int): String? = adsKey(context, 4628, slotCode)
    }
}
