/*
 * STAND-IN (shape only) for Play services tasks' task: an internal type that the merged app.webview.WebBridgeHolder names;
 * its SDK is not served here (or the member is not public), so only the members it calls are kept.
 */
package Q6;

public abstract class h_2 {
    public abstract boolean h();

    public abstract Exception e();
}
