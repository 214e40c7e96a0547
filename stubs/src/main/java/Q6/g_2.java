/*
 * STAND-IN (shape only) for Play services tasks' success continuation: an internal type that the merged app.webview.WebBridgeHolder names;
 * its SDK is not served here (or the member is not public), so only the members it calls are kept.
 */
package Q6;

public interface g_2 {
    h_2 F(Object result);
}
