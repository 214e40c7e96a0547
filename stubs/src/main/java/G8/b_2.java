/*
 * STAND-IN (shape only) for a callback (h: run it): an internal type that the merged app.webview.WebBridgeHolder names;
 * its SDK is not served here (or the member is not public), so only the members it calls are kept.
 */
package G8;

public interface b_2 {
    void h();
}
