/*
 * STAND-IN for the ads SDK's logger (the SDK is not served here): writes to the Android log
 * under the tag "Ads".
 */
package adstate;

import android.util.Log;

public final class AdLogger {
    private AdLogger() {}

    public static void info(String message) {
        Log.i("Ads", message);
    }

    public static void warn(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
