/*
 * Remembers the activity in the foreground, for the products library's purchase flows, which
 * need an activity to start from.
 */
package tracker

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

object ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
    private var current: WeakReference<Activity>? = null

    /** The resumed activity, or null when none is. */
    @JvmStatic
    val currentActivity: Activity? get() = current?.get()

    override fun onActivityResumed(activity: Activity) {
        current = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        if (current?.get() === activity) current = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
