/*
 * STAND-IN (shape only) for AndroidX core's window-insets listener as the merged class calls it: an internal type that the merged app.webview.WebBridgeHolder names;
 * its SDK is not served here (or the member is not public), so only the members it calls are kept.
 */
package Q;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

public interface p_2 {
    WindowInsetsCompat i(View view, WindowInsetsCompat insets);
}
