/*
 * STAND-IN (shape only) for the native ad view (b: its delegate): an internal type that the merged app.webview.WebBridgeHolder names;
 * its SDK is not served here (or the member is not public), so only the members it calls are kept.
 */
package com.google.android.gms.ads.nativead;

import com.google.android.gms.internal.ads.Oa;

public class NativeAdView {
    public Oa b;
}
