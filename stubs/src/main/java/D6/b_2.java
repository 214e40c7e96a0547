/*
 * STAND-IN (shape only) for the app-set-ID callback Binder: an internal type that the merged app.webview.WebBridgeHolder names;
 * its SDK is not served here (or the member is not public), so only the members it calls are kept.
 */
package D6;

import android.os.Binder;

public class b_2 extends Binder {
    public final int kind;
    public final Q6.i completionSource;

    public b_2(int kind, Q6.i completionSource) {
        this.kind = kind;
        this.completionSource = completionSource;
    }
}
