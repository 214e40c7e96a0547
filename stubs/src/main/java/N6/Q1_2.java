/*
 * STAND-IN (shape only) for a measurement event listener: an internal type that the merged app.webview.WebBridgeHolder names;
 * its SDK is not served here (or the member is not public), so only the members it calls are kept.
 */
package N6;

import android.os.Bundle;

public interface Q1_2 {
    void a(String source, Bundle bundle, String tag);
}
