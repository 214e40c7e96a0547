/*
 * STAND-IN (shape only) for the app-set-ID Binder client: an internal type that the merged app.webview.WebBridgeHolder names;
 * its SDK is not served here (or the member is not public), so only the members it calls are kept.
 */
package D6;

public abstract class e_2 extends o6.e_2 {
}
