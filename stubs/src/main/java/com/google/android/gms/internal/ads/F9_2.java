/*
 * STAND-IN (shape only) for the ads SDK's flags (eb: signal-collection reporting, fb: its retry limit): an internal type that the merged app.webview.WebBridgeHolder names;
 * its SDK is not served here (or the member is not public), so only the members it calls are kept.
 */
package com.google.android.gms.internal.ads;

public final class F9_2 {
    public static final A9_2 eb = new A9_2(Boolean.FALSE);
    public static final A9_2 fb = new A9_2(2);
}
