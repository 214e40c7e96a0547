/*
 * STAND-IN (shape only) for an ads SDK network-log state: an internal type that the merged app.webview.WebBridgeHolder names;
 * its SDK is not served here (or the member is not public), so only the members it calls are kept.
 */
package R5;

public final class g_2 {
    public static final Object b = new Object();
}
