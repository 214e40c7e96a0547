/*
 * STAND-IN (shape only) for the API metadata factory: an internal type that the merged app.webview.WebBridgeHolder names;
 * its SDK is not served here (or the member is not public), so only the members it calls are kept.
 */
package I6;

public final class b_2 {
    public static m6.f_2 a() {
        return new m6.f_2();
    }
}
