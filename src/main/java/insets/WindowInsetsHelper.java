/*
 * The view whose window the system-bar controllers act on (the decor view).
 */
package insets;

import android.view.View;

public final class WindowInsetsHelper {
    public final View view;

    public WindowInsetsHelper(View view) {
        this.view = view;
    }
}
