/*
 * STAND-IN (shape only) for the ads signal generator (g0: retry count, f0: initialized, l: context, K4: retry): an internal type that the merged app.webview.WebBridgeHolder names;
 * its SDK is not served here (or the member is not public), so only the members it calls are kept.
 */
package Y5;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class l_2 {
    public final AtomicInteger g0 = new AtomicInteger();
    public final AtomicBoolean f0 = new AtomicBoolean();
    public Object l;

    public abstract void K4();
}
