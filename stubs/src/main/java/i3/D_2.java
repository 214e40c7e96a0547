/*
 * STAND-IN (shape only) for the ads SDK's event reporter: an internal type that the merged app.webview.WebBridgeHolder names;
 * its SDK is not served here (or the member is not public), so only the members it calls are kept.
 */
package i3;

import android.util.Pair;

public final class D_2 {
    public static void U(Object target, String event, Pair... pairs) {}
}
