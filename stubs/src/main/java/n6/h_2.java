/*
 * STAND-IN (shape only) for a Play services remote call (Binder request with a task completion source): an internal type that the merged app.webview.WebBridgeHolder names;
 * its SDK is not served here (or the member is not public), so only the members it calls are kept.
 */
package n6;

public interface h_2 {
    void o(Object client, Object completionSource);
}
