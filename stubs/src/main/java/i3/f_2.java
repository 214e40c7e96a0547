/*
 * STAND-IN (shape only) for Play Billing's setup result: an internal type that the merged app.webview.WebBridgeHolder names;
 * its SDK is not served here (or the member is not public), so only the members it calls are kept.
 */
package i3;

public class f_2 {
}
