/*
 * STAND-IN (shape only) for AppCompat's toolbar action bar (package-private there): its wrapped
 * window callback; settings.MultiPurposeHandler names it and no app code builds one.
 */
package core;

import android.view.Window;

public class PlayerSession {
    public WindowCallback windowCallback;

    public static class WindowCallback {
        public Window.Callback wrapped;
    }
}
