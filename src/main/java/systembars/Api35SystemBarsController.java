/*
 * The system-bar controller the VIP activities pick for SDK 35 and later.
 */
package systembars;

import android.view.Window;

import bars.SystemBarsController;
import insets.WindowInsetsHelper;

public final class Api35SystemBarsController extends SystemBarsController {
    public Api35SystemBarsController(Window window, WindowInsetsHelper helper) {
        super(window, helper);
    }
}
