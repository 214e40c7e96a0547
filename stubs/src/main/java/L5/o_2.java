/*
 * STAND-IN (shape only) for the ads SDK's singleton (C; h: its exception reporter): an internal type that the merged app.webview.WebBridgeHolder names;
 * its SDK is not served here (or the member is not public), so only the members it calls are kept.
 */
package L5;

public final class o_2 {
    public static final o_2 C = new o_2();
    public final Reporter h = new Reporter();

    public static final class Reporter {
        public void d(String where, Throwable error) {
            android.util.Log.w("Ads", where, error);
        }
    }
}
