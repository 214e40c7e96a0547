/*
 * STAND-IN (shape only) for Play services' API exception (a: its status, a.a: the status code): an internal type that the merged app.webview.WebBridgeHolder names;
 * its SDK is not served here (or the member is not public), so only the members it calls are kept.
 */
package m6;

public class e_2 extends Exception {
    public final Status a;

    public e_2(int statusCode) {
        a = new Status(statusCode);
    }

    public static final class Status {
        public final int a;

        public Status(int a) {
            this.a = a;
        }
    }
}
