/*
 * STAND-IN (shape only) for Play services tasks' completion source: an internal type that the merged app.webview.WebBridgeHolder names;
 * its SDK is not served here (or the member is not public), so only the members it calls are kept.
 */
package Q6;

public class i {
    public final o_2 a = new o_2();
}
