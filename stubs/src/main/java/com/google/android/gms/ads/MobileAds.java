/* Stand-in for the Google Mobile Ads SDK (not served here): only what the app calls. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Initialization finishes at once; nothing is fetched. */
public final class MobileAds {
    public static boolean initialized;

    private MobileAds() {}

    public static void initialize(Context context) {
        initialized = true;
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        initialized = true;
        if (listener != null) listener.onInitializationComplete(null);
    }
}
