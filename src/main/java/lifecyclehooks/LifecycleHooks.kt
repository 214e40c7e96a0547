/*
 * Hooks of the ad manager: the activity lifecycle hook that remembers the foreground activity,
 * and the result of an app-open show, which reports to the caller and loads the next ad.
 */
package lifecyclehooks

import adsapi.AppOpenAdCallback
import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.consent.PromotionAdsManager
import java.lang.ref.WeakReference

class ActivityLifecycleHook(private val manager: PromotionAdsManager) : Application.ActivityLifecycleCallbacks {
    override fun onActivityResumed(activity: Activity) {
        manager.activityRef = WeakReference(activity)
        manager.paused = false
    }

    override fun onActivityPaused(activity: Activity) {
        manager.paused = true
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (manager.activityRef?.get() === activity) manager.activityRef = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}

class AppOpenShowResult(private val manager: PromotionAdsManager, private val callback: AppOpenAdCallback) {
    fun onShown() = callback.onAdShown()

    fun onDismissed() {
        callback.onAdDismissed()
        PromotionAdsManager.startAppOpenLoading(manager)
    }

    fun onFailed(message: String) {
        callback.onAdFailed(message)
        PromotionAdsManager.startAppOpenLoading(manager)
    }
}
