/*
 * STAND-IN (shape only) for Play services' Binder client (m: its service): an internal type that the merged app.webview.WebBridgeHolder names;
 * its SDK is not served here (or the member is not public), so only the members it calls are kept.
 */
package o6;

public abstract class e_2 {
    public abstract Object m();
}
