/*
 * STAND-IN (shape only) for a kind-7 default: an internal type that the merged app.webview.WebBridgeHolder names;
 * its SDK is not served here (or the member is not public), so only the members it calls are kept.
 */
package A9;

public final class d_2 {
    public static final d_2 i = new d_2();
}
