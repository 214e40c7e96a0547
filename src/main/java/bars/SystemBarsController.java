/*
 * Sets the icon appearance of the system bars of a window (light or dark icons), on AndroidX's
 * WindowInsetsControllerCompat, which picks the way that works on the running SDK level.
 */
package bars;

import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

import insets.WindowInsetsHelper;

public abstract class SystemBarsController {
    private final WindowInsetsControllerCompat controller;

    protected SystemBarsController(Window window, WindowInsetsHelper helper) {
        this.controller = new WindowInsetsControllerCompat(window, helper.view);
    }

    public final void setLightNavigationBars(boolean light) {
        controller.setAppearanceLightNavigationBars(light);
    }

    public final void setLightStatusBars(boolean light) {
        controller.setAppearanceLightStatusBars(light);
    }
}
