/*
 * Wipes the app's own data (files, databases, preferences) before the app closes itself.
 */
package app.exit;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

public final class ExitHelper {
    private ExitHelper() {}

    public static void clearData(Activity activity) {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) manager.clearApplicationUserData();
    }
}
