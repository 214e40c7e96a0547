/*
 * STAND-IN (shape only) for crash reporting's start-up worker (c: its core): an internal type that the merged app.webview.WebBridgeHolder names;
 * its SDK is not served here (or the member is not public), so only the members it calls are kept.
 */
package P2;

public class c_2 {
    public Object c;
}
