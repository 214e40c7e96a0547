/*
 * STAND-IN (shape only) for Material's bottom-sheet edge-to-edge callback: an internal type that the merged app.webview.WebBridgeHolder names;
 * its SDK is not served here (or the member is not public), so only the members it calls are kept.
 */
package Y6;

import android.view.Window;

import androidx.core.view.WindowInsetsCompat;

public class h_2 {
    public h_2(Object root, WindowInsetsCompat insets) {}

    public void e(Window window) {}
}
