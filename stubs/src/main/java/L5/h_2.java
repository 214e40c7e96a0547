/*
 * STAND-IN (shape only) for an ads SDK timing target (h: its reporter): an internal type that the merged app.webview.WebBridgeHolder names;
 * its SDK is not served here (or the member is not public), so only the members it calls are kept.
 */
package L5;

public class h_2 {
    public Reporter h;

    public interface Reporter {
        void e(int code, long elapsed, Object first, Object second, String detail);

        void b(int code, long elapsed);
    }
}
