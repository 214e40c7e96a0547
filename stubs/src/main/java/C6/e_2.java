/*
 * STAND-IN (shape only) for the app-set-ID client (j: a new request): an internal type that the merged app.webview.WebBridgeHolder names;
 * its SDK is not served here (or the member is not public), so only the members it calls are kept.
 */
package C6;

public interface e_2 {
    Q6.h_2 j();
}
