/*
 * STAND-IN (shape only) for ViewPager2's accessibility page command: an internal type that the merged app.webview.WebBridgeHolder names;
 * its SDK is not served here (or the member is not public), so only the members it calls are kept.
 */
package R;

import android.view.View;

public interface o_2 {
    boolean c(View view);
}
