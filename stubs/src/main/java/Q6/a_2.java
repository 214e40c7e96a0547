/*
 * STAND-IN (shape only) for Play services tasks' continuation: an internal type that the merged app.webview.WebBridgeHolder names;
 * its SDK is not served here (or the member is not public), so only the members it calls are kept.
 */
package Q6;

public interface a_2 {
    Object f(h_2 task);
}
