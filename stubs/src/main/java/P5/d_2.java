/*
 * STAND-IN (shape only) for an ads SDK holder (d: its delegate): an internal type that the merged app.webview.WebBridgeHolder names;
 * its SDK is not served here (or the member is not public), so only the members it calls are kept.
 */
package P5;

import com.google.android.gms.internal.ads.Jg;

public class d_2 {
    public Jg d;
}
