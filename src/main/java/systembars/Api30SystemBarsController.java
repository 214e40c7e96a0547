/*
 * The system-bar controller the VIP activities pick for SDK 30 to 34.
 */
package systembars;

import android.view.Window;

import bars.SystemBarsController;
import insets.WindowInsetsHelper;

public final class Api30SystemBarsController extends SystemBarsController {
    public Api30SystemBarsController(Window window, WindowInsetsHelper helper) {
        super(window, helper);
    }
}
