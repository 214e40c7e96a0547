/*
 * STAND-IN (shape only) for the app-set-ID service: an internal type that the merged app.webview.WebBridgeHolder names;
 * its SDK is not served here (or the member is not public), so only the members it calls are kept.
 */
package D6;

public interface l_2 extends a_2 {
}
