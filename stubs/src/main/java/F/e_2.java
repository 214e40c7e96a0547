/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into compat.DispatchRunnable (kind 0),
 * and only that branch names this type. No app code builds that branch.
 * AndroidX core: the activity recreator's lifecycle callbacks for the activity being relaunched.
 */
package F;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class e_2 implements Application.ActivityLifecycleCallbacks {
    public e_2(Activity activity) {
    }

    public void onActivityCreated(Activity activity, Bundle state) {
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle state) {
    }

    public void onActivityDestroyed(Activity activity) {
    }
}
