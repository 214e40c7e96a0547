/*
 * STAND-IN (shape only) for the measurement event logger: an internal type that the merged app.webview.WebBridgeHolder names;
 * its SDK is not served here (or the member is not public), so only the members it calls are kept.
 */
package N6;

import android.os.Bundle;

public class S0_2 {
    public void B(String origin, Bundle bundle, String name) {}
}
