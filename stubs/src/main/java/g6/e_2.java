/*
 * STAND-IN (shape only) for the app-set-ID request: an internal type that the merged app.webview.WebBridgeHolder names;
 * its SDK is not served here (or the member is not public), so only the members it calls are kept.
 */
package g6;

public class e_2 {
}
