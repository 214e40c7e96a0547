/*
 * STAND-IN (shape only) for a measurement type (l: its listener target): an internal type that the merged app.webview.WebBridgeHolder names;
 * its SDK is not served here (or the member is not public), so only the members it calls are kept.
 */
package N6;

public class K1_2 {
    public Object l;
}
