/*
 * Retries of a failed ad load: up to three attempts in all, 3 s then 6 s apart; the last failure
 * clears the rule's loading flag and goes to the load callback.
 */
package adrules

import adcallback.LoadCallback
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import appopen.AppOpenAdRule
import banner.BannerAdRule
import interstitial.InterstitialAdRule
import rewarded.RewardedAdRule

/**
 * attempt counts from 0 for the first load; each retry passes a new LoadRetry with attempt + 1.
 */
abstract class LoadRetry(@JvmField val attempt: Int, private val callback: LoadCallback) {
    fun onFailed(message: String) {
        // Attempt 0 retries after (0 + 1) * 3000 = 3000 ms and attempt 1 after 6000 ms; attempt 2
        // is the third load, so it gives up.
        if (attempt < 2) {
            Handler(Looper.getMainLooper()).postDelayed({ retry() }, (attempt + 1) * 3000L)
        } else {
            // The rule's loading flag is cleared before the callback runs, so a load the callback
            // starts next finds the rule idle.
            giveUp()
            callback.onLoadFailed(message)
        }
    }

    protected abstract fun retry()

    protected abstract fun giveUp()
}

class AppOpenRetry(private val rule: AppOpenAdRule, private val context: Context, private val callback: LoadCallback, attempt: Int) :
    LoadRetry(attempt, callback) {
    /**
     * When no ad unit id is found, the empty string is loaded and fails into this same retry
     * chain.
     */
    override fun retry() = rule.load(context, AppOpenAdRule.getAdUnitId(context, 8320) ?: "", callback, AppOpenRetry(rule, context, callback, attempt + 1))
    override fun giveUp() { rule.isLoading = false }
}

class InterstitialRetry(private val rule: InterstitialAdRule, private val activity: Activity, private val callback: LoadCallback, attempt: Int) :
    LoadRetry(attempt, callback) {
    override fun retry() = rule.load(activity, rule.getAdUnitId(activity), callback, InterstitialRetry(rule, activity, callback, attempt + 1))
    override fun giveUp() { rule.isLoading = false }
}

class RewardedRetry(private val rule: RewardedAdRule, private val activity: Activity, private val callback: LoadCallback, attempt: Int) :
    LoadRetry(attempt, callback) {
    override fun retry() = rule.load(activity, rule.getAdUnitId(activity, 4628, 7320), callback, RewardedRetry(rule, activity, callback, attempt + 1))
    override fun giveUp() { rule.isLoading = false }
}

class BannerRetry(
    private val rule: BannerAdRule, private val activity: Activity, private val container: ViewGroup,
    private val view: View, private val callback: LoadCallback, attempt: Int
) : LoadRetry(attempt, callback) {
    /**
     * A fresh request is built for the same view on each retry.
     */
    override fun retry() = rule.load(container, rule.createRequest(activity, view), callback, BannerRetry(rule, activity, container, view, callback, attempt + 1))
    /**
     * A banner rule keeps no loading flag here, so giving up only reports the failure.
     */
    override fun giveUp() {}
}
