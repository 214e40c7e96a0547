/*
 * Activity lifecycle callbacks registered by KuxunVipInitializer: keeps the activity in front,
 * the one a VIP purchase flow can be started from.
 */
package vip

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

object AppConfig : Application.ActivityLifecycleCallbacks {
    private var resumed: WeakReference<Activity>? = null

    /** The resumed activity, or null when none is in front. */
    val currentActivity: Activity? get() = resumed?.get()

    override fun onActivityResumed(activity: Activity) { resumed = WeakReference(activity) }
    override fun onActivityPaused(activity: Activity) { if (resumed?.get() === activity) resumed = null }
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
