/*
 * STAND-IN (shape only) for an element of U0.k0: an internal type that the merged app.webview.WebBridgeHolder names;
 * its SDK is not served here (or the member is not public), so only the members it calls are kept.
 */
package U0;

public class a_2 {
}
