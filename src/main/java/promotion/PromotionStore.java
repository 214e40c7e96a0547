/*
 * State of the in-house promotion: the apps to promote (none until a list is supplied), which one
 * is current, where their banner images are cached, and how often the promotion screen was shown.
 */
package promotion;

import android.app.Activity;
import android.content.SharedPreferences;

import java.util.List;

import promo.PromotedApp;

public final class PromotionStore {
    public static List<PromotedApp> apps;
    public static int index;
    public static String cacheDir = "";
    public static SharedPreferences prefs;
    public static int startDialogTimes;

    private PromotionStore() {}

    /** No promotion over an activity that is going away. */
    public static boolean isBlocked(Activity activity) {
        return activity.isFinishing() || activity.isDestroyed();
    }
}
