/*
 * STAND-IN (shape only) for the ads SDK's logger: an internal type that the merged app.webview.WebBridgeHolder names;
 * its SDK is not served here (or the member is not public), so only the members it calls are kept.
 */
package R5;

import android.util.Log;

public final class j {
    public static void a(String message) {
        Log.d("Ads", message);
    }

    public static void d(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
