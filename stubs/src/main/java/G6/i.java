/*
 * STAND-IN (shape only) for an unexpected-constant error: an internal type that the merged app.webview.WebBridgeHolder names;
 * its SDK is not served here (or the member is not public), so only the members it calls are kept.
 */
package G6;

public class i extends RuntimeException {
    public i(int kind, byte marker) {
        super("Unexpected value (" + kind + ")");
    }
}
