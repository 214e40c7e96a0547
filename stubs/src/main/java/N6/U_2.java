/*
 * STAND-IN (shape only) for the measurement logger (R: its warning channel): an internal type that the merged app.webview.WebBridgeHolder names;
 * its SDK is not served here (or the member is not public), so only the members it calls are kept.
 */
package N6;

public class U_2 {
    public final Channel R = new Channel();

    public static class Channel {
        public void f(String message) {
            android.util.Log.w("Measurement", message);
        }

        public void g(Object value, String message) {
            android.util.Log.w("Measurement", message + ": " + value);
        }
    }
}
