/*
 * The system-bar controller the VIP activities pick for SDKs below 30.
 */
package systembars;

import android.view.Window;

import bars.SystemBarsController;
import insets.WindowInsetsHelper;

public final class LegacySystemBarsController extends SystemBarsController {
    public LegacySystemBarsController(Window window, WindowInsetsHelper helper) {
        super(window, helper);
    }
}
