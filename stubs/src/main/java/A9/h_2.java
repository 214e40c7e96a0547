/*
 * STAND-IN (shape only) for a kind-7 target: an internal type that the merged app.webview.WebBridgeHolder names;
 * its SDK is not served here (or the member is not public), so only the members it calls are kept.
 */
package A9;

public class h_2 {
}
