/*
 * STAND-IN (shape only) for the identity-credentials service: an internal type that the merged app.webview.WebBridgeHolder names;
 * its SDK is not served here (or the member is not public), so only the members it calls are kept.
 */
package A6;

public interface d_2 {
}
