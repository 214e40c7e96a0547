/*
 * STAND-IN (shape only) for crash reporting's app settings: an internal type that the merged app.webview.WebBridgeHolder names;
 * its SDK is not served here (or the member is not public), so only the members it calls are kept.
 */
package e8;

public class a_2 {
}
