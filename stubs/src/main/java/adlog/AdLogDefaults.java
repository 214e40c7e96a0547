/*
 * STAND-IN for the ads SDK's logging defaults (the SDK is not served here): the log level its
 * logger starts at.
 */
package adlog;

import android.util.Log;

public final class AdLogDefaults {
    public static int logLevel = Log.INFO;

    private AdLogDefaults() {}
}
