/*
 * STAND-IN (shape only) for the identity-credentials callback Binder: an internal type that the merged app.webview.WebBridgeHolder names;
 * its SDK is not served here (or the member is not public), so only the members it calls are kept.
 */
package A6;

import android.os.Binder;

public class g_2 extends Binder {
    public final int kind;
    public final Q6.i completionSource;

    public g_2(int kind, Q6.i completionSource) {
        this.kind = kind;
        this.completionSource = completionSource;
    }
}
