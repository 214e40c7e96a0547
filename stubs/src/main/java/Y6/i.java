/*
 * STAND-IN (shape only) for Material's bottom-sheet dialog (f: behavior, m: edge-to-edge callback, i: its root): an internal type that the merged app.webview.WebBridgeHolder names;
 * its SDK is not served here (or the member is not public), so only the members it calls are kept.
 */
package Y6;

import android.app.Dialog;
import android.content.Context;

public class i extends Dialog {
    public SheetBehavior f;
    public h_2 m;
    public Object i;

    public i(Context context) {
        super(context);
    }
}
