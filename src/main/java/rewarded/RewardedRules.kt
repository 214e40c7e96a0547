/*
 * Rewarded format of the ad helper: the config (slot 3), its rules, and the show callback that
 * forwards shown, dismissed and failed to the app's RewardCallback.
 */
package rewarded

import adcallback.LoadCallback
import adrules.RewardedRetry
import android.app.Application
import android.content.Context
import app.ads.Releasable
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import platform.RuleConfig
import platform.adsEnabled
import platform.adsKey
import promotion.RewardCallback

/**
 * Rewarded ads for the ad helper's rules. A RewardedAdRule asks the application for its ad unit
 * key, loads one ad with the Google Mobile Ads SDK and holds it until it is shown. RewardedConfig
 * keeps the rules by id and releases them together through RuleConfig. A successful load stores
 * the ad, clears isLoading and calls the load callback, while a failed load goes to the rule's
 * RewardedRetry. Once the ad is shown, RewardedContentCallback passes its events on to the app's
 * RewardCallback and drops the rule's ad when it is dismissed or fails to show.
 */
class RewardedConfig : RuleConfig()

class RewardedAdRule(@JvmField val mode: Int) : Releasable {
    @JvmField var isLoading = false
    @JvmField var rewardedAd: RewardedAd? = null

    fun isEnabled(context: Context): Boolean = adsEnabled(context)

    /**
     * The rule's mode shifts the slot code, so slot code 3 with mode 1 looks up the key for 4. An
     * application without the ads role gives an empty key.
     */
    fun getAdUnitId(context: Context, adType: Int, slotCode: Int): String = adsKey(context, adType, slotCode + mode)

    fun onLoadStart(context: Context) {}

    fun loadDefault(context: Context, callback: LoadCallback) {
        isLoading = false
        callback.onLoadFailed("AdUnitId is empty")
    }

    fun load(context: Context, adUnitId: String?, callback: LoadCallback, retry: RewardedRetry) {
        // A null unit id is sent as an empty string.
        RewardedAd.load(context, adUnitId.orEmpty(), AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) {
                rewardedAd = ad
                isLoading = false
                callback.onLoaded()
            }

            override fun onAdFailedToLoad(error: LoadAdError) = retry.onFailed(error.toString())
        })
    }

    override fun release() {
        rewardedAd = null
        isLoading = false
    }
}

/** A shown rewarded ad is used up: the rule forgets it when it closes or fails to show. */
class RewardedContentCallback(
    private val listener: RewardCallback,
    private val rule: RewardedAdRule,
    private val application: Application
) : FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() = listener.onAdShown()

    override fun onAdDismissedFullScreenContent() {
        rule.rewardedAd = null
        listener.onAdDismissed()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        rule.rewardedAd = null
        listener.onAdFailed(adError.message)
    }
}
