/*
 * STAND-IN (shape only) for the ads SDK's flag registry (e: the instance, c.a: a flag's value): an internal type that the merged app.webview.WebBridgeHolder names;
 * its SDK is not served here (or the member is not public), so only the members it calls are kept.
 */
package M5;

import com.google.android.gms.internal.ads.A9_2;

public final class r_2 {
    public static final r_2 e = new r_2();
    public final Flags c = new Flags();

    public static final class Flags {
        public Object a(A9_2 flag) {
            return flag.defaultValue;
        }
    }
}
