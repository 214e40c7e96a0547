/*
 * The app's rewarded ad (ad rule 400 of PromotionAdsManager): whether one is loaded, the show
 * waiting for a load, and the show itself with its reward, dismiss and failure callbacks. The ad
 * itself is a Mobile Ads rewarded ad of the unit R.string.rewarded_ad_unit_id.
 */
package app.ads

import android.app.Activity
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.fenvaro.ellatia.R
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

object RewardedAds {
    /** Shown / dismissed events of the ad (published by the ad's callback). */
    @JvmField val events = app.reward.ads.AdEvents()
    @JvmField var isLoaded = false
    @JvmField var isShowing = false
    /** A show requested before the ad was loaded; run once the load completes. */
    @JvmField var pendingShow: ((FragmentActivity) -> Unit)? = null
    /** Told when that pending load fails. */
    @JvmField var pendingFailure: (() -> Any?)? = null

    @JvmStatic
    fun load(activity: Activity) {
        RewardedAdSource.load(activity, onLoaded = {
            isLoaded = true
            val show = pendingShow
            pendingShow = null
            pendingFailure = null
            if (show != null && activity is FragmentActivity) show(activity)
        }, onFailed = {
            isLoaded = false
            val failure = pendingFailure
            pendingShow = null
            pendingFailure = null
            failure?.invoke()
        })
    }

    @JvmStatic
    fun show(activity: FragmentActivity, onRewarded: () -> Any?, onDismissed: () -> Any?, onFailed: () -> Any?) {
        Log.d("RewardedAds", "show: try show")
        isShowing = true
        isLoaded = false
        RewardedAdSource.show(activity, onRewarded, {
            isShowing = false
            onDismissed()
            load(activity)
        }, {
            isShowing = false
            onFailed()
            load(activity)
        })
    }
}

/** Loads and shows the rewarded ad; one loaded ad at a time. */
internal object RewardedAdSource {
    private var ad: RewardedAd? = null
    private var loading = false

    fun load(activity: Activity, onLoaded: () -> Unit, onFailed: () -> Unit) {
        if (ad != null) { onLoaded(); return }
        if (loading) return
        loading = true
        RewardedAd.load(activity, activity.getString(R.string.rewarded_ad_unit_id), AdRequest.Builder().build(),
            object : RewardedAdLoadCallback() {
                override fun onAdLoaded(loaded: RewardedAd) {
                    loading = false
                    ad = loaded
                    onLoaded()
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    loading = false
                    Log.e("RewardedAds", "load failed: ${error.message}")
                    onFailed()
                }
            })
    }

    fun show(activity: Activity, onRewarded: () -> Any?, onDismissed: () -> Unit, onFailed: () -> Unit) {
        val current = ad ?: return onFailed()
        ad = null
        current.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() = onDismissed()
            override fun onAdFailedToShowFullScreenContent(error: AdError) = onFailed()
        }
        current.show(activity) { onRewarded() }
    }
}
