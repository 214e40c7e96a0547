/*
 * STAND-IN (shape only) for a sized array source: an internal type that the merged app.webview.WebBridgeHolder names;
 * its SDK is not served here (or the member is not public), so only the members it calls are kept.
 */
package U0;

public interface k0 {
    a_2[] n();

    int size();
}
