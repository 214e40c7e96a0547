/*
 * Window attribute helper: lets a full-screen window draw into the display cut-out (API 28+).
 */
package app.webview;

import android.view.WindowManager;

public final class WebViewHelper {
    private WebViewHelper() {}

    public static void adjustLayoutParams(WindowManager.LayoutParams lp) {
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
