/*
 * STAND-IN (shape only) for Play services tasks' task implementation (d: canceled): an internal type that the merged app.webview.WebBridgeHolder names;
 * its SDK is not served here (or the member is not public), so only the members it calls are kept.
 */
package Q6;

public class o_2 extends h_2 {
    public boolean d;
    public boolean complete;
    public Exception exception;

    @Override
    public boolean h() {
        return complete && exception == null && !d;
    }

    @Override
    public Exception e() {
        return exception;
    }
}
