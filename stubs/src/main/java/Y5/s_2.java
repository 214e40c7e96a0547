/*
 * STAND-IN (shape only) for the ads signal-collection result: an internal type that the merged app.webview.WebBridgeHolder names;
 * its SDK is not served here (or the member is not public), so only the members it calls are kept.
 */
package Y5;

public class s_2 {
}
