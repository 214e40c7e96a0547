/*
 * Banner format of the ad helper: the config (slot 0) and its rules. A rule sizes the ad view,
 * pairs it with its ad unit id, loads it, and keeps per container the banner placed there.
 * Size variants: standard 0 banner, 1 large, 2 medium rectangle, 3 full, 4 leaderboard, 5 smart
 * (adaptive); inline and adaptive rules fit the screen width.
 */
package banner

import adcallback.LoadCallback
import adrules.BannerRetry
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import bannerview.BannerHolder
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import platform.RuleConfig
import platform.adsKey

class BannerConfig : RuleConfig()

abstract class BannerAdRule(@JvmField val variant: Int) {
    @JvmField val containers = ArrayList<ViewGroup>()
    @JvmField val bannerViews = HashMap<ViewGroup, BannerHolder>()

    abstract fun getAdSize(context: Context): AdSize

    /** The ad unit id and the view to load into. */
    fun createRequest(context: Context, adView: View): Pair<String, View> {
        val id = adsKey(context, 4328, 4318 + variant)
        (adView as AdView).adUnitId = id
        return Pair(id, adView)
    }

    fun onLoadStart(context: Context) {}

    fun loadDefault(context: Context, container: ViewGroup, view: View, callback: LoadCallback) {
        callback.onLoadFailed("AdUnitId is empty")
    }

    fun load(container: ViewGroup, request: Pair<String, View>, callback: LoadCallback, retry: BannerRetry) {
        val adView = request.second as AdView
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                if (!containers.contains(container)) return
                bannerViews.put(container, BannerHolder(adView))?.takeIf { it.adView !== adView }?.destroy()
                container.removeAllViews()
                (adView.parent as? ViewGroup)?.removeView(adView)
                container.addView(adView)
                callback.onLoaded()
            }

            override fun onAdFailedToLoad(error: LoadAdError) = retry.onFailed(error.toString())
        }
        adView.loadAd(AdRequest.Builder().build())
    }

    protected fun screenWidthDp(context: Context): Int {
        val metrics = context.resources.displayMetrics
        return (metrics.widthPixels / metrics.density).toInt()
    }
}

class StandardBannerRule(variant: Int) : BannerAdRule(variant) {
    override fun getAdSize(context: Context): AdSize = when (variant) {
        1 -> AdSize.LARGE_BANNER
        2 -> AdSize.MEDIUM_RECTANGLE
        3 -> AdSize.FULL_BANNER
        4 -> AdSize.LEADERBOARD
        5 -> AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, screenWidthDp(context))
        else -> AdSize.BANNER
    }
}

class InlineBannerRule(variant: Int) : BannerAdRule(variant) {
    override fun getAdSize(context: Context): AdSize =
        AdSize.getCurrentOrientationInlineAdaptiveBannerSize(context, screenWidthDp(context))
}

class AdaptiveBannerRule(variant: Int) : BannerAdRule(variant) {
    override fun getAdSize(context: Context): AdSize =
        AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, screenWidthDp(context))
}
