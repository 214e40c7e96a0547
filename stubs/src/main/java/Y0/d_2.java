/*
 * STAND-IN (shape only) for a config value (flag, count, scale, mode): an internal type that the merged app.webview.WebBridgeHolder names;
 * its SDK is not served here (or the member is not public), so only the members it calls are kept.
 */
package Y0;

public final class d_2 {
    public final boolean a;
    public final int b;
    public final float c;
    public final int d;

    public d_2(boolean a, int b, float c, int d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
