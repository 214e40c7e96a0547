/*
 * The app's rewarded ad (ad rule 400 of PromotionAdsManager): whether one is loaded, the show
 * waiting for a load, and the show itself (TaskActionFunction kind 2, which hands the ad manager a
 * ConsentController as the reward callback).
 */
package app.ads

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.reward.LambdaAction
import app.reward.RewardsViewModel
import app.reward.TaskActionFunction
import kotlin.jvm.internal.Ref
import wrappers.AdCallbackWrapper

object RewardedAds {
    /** Shown / dismissed events of the ad (published by the ad's callback). */
    @JvmField val events = app.reward.ads.AdEvents()
    @JvmField var isLoaded = false
    @JvmField var isShowing = false
    /** A show requested before the ad was loaded; run once the load completes. */
    @JvmField var pendingShow: ((FragmentActivity) -> Unit)? = null
    /** Told when that pending load fails. */
    @JvmField var pendingFailure: (() -> Any?)? = null

    /** Loads rule 400's ad through the ad manager; a load already running is left to finish. */
    @JvmStatic
    fun load(activity: Activity) {
        val manager = AdsLocator.get(activity.application)
        manager.loadRewardedAd(activity, manager.adConfigs.listIterator(), object : AdCallbackWrapper(null) {
            override fun onAdLoaded() {
                super.onAdLoaded()
                isLoaded = true
                val show = pendingShow
                pendingShow = null
                pendingFailure = null
                if (show != null && activity is FragmentActivity) show(activity)
            }

            override fun onAdFailed(message: String) {
                super.onAdFailed(message)
                isLoaded = false
                val failure = pendingFailure
                pendingShow = null
                pendingFailure = null
                failure?.invoke()
            }
        })
    }

    /**
     * Shows the loaded ad: when it is shown the waiting flag is cleared and the view model's loading
     * dialog hidden; the reward runs onRewardGranted (a DeferredTask, or the watch report when
     * null); a failed show reloads and tells the user while they still wait.
     */
    @JvmStatic
    fun show(activity: FragmentActivity, viewModel: RewardsViewModel, waiting: Ref.BooleanRef, onRewardGranted: Any?) {
        isShowing = true
        TaskActionFunction(2, LambdaAction(0, viewModel, onRewardGranted), LambdaAction(waiting, viewModel),
            TaskActionFunction(0, viewModel, activity, waiting)).invoke(activity)
    }
}
