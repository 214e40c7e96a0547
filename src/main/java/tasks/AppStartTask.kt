/*
 * Runs shortly after the app came to the foreground: shows a ready app-open ad over the current
 * activity, unless that activity is on the skip list or is the splash (which shows its own);
 * with no ad ready, starts loading one.
 */
package tasks

import adsapi.AppOpenAdCallback
import app.consent.PromotionAdsManager
import app.splash.SplashActivity

class AppStartTask(private val manager: PromotionAdsManager) : Runnable {
    override fun run() {
        val activity = manager.activityRef?.get() ?: return
        if (activity is SplashActivity || manager.skipActivities.contains(activity.javaClass)) return
        if (manager.canShowAppOpenAd(activity)) {
            manager.showAppOpenAdNow(activity, object : AppOpenAdCallback {})
        } else if (!manager.isAppOpenAdLoading()) {
            PromotionAdsManager.startAppOpenLoading(manager)
        }
    }
}
