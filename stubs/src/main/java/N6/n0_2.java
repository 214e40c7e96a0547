/*
 * STAND-IN (shape only) for the measurement core (a: context, f: logger; l checks a component is set up): an internal type that the merged app.webview.WebBridgeHolder names;
 * its SDK is not served here (or the member is not public), so only the members it calls are kept.
 */
package N6;

import android.content.Context;

public class n0_2 {
    public Context a;
    public U_2 f;

    public static void l(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
