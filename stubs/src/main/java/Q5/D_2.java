/*
 * STAND-IN (shape only) for an ads SDK client state: an internal type that the merged app.webview.WebBridgeHolder names;
 * its SDK is not served here (or the member is not public), so only the members it calls are kept.
 */
package Q5;

public final class D_2 {
    public static final int b = 0;
}
