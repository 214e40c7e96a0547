/*
 * STAND-IN (shape only) for crash reporting's core (m: reports sender, e: its settings, q: the send gate): an internal type that the merged app.webview.WebBridgeHolder names;
 * its SDK is not served here (or the member is not public), so only the members it calls are kept.
 */
package W7;

public abstract class l_2 {
    public Sender m;
    public Settings e;
    public Gate q;

    public static void a(l_2 core) {}

    public interface Sender {
        void B(Object first, Object second);
    }

    public static class Settings {
        public Object a;
    }

    public interface Gate {
        void c(Object value);
    }
}
