/*
 * STAND-IN (shape only) for a Mobile Ads SDK internal (the SDK is not served here) whose static
 * field b app.ads.nativead.AppEventParcel reads before it looks up the listener.
 */
package com.google.android.gms.internal.ads;

public final class O7_2 {
    public static int b;
}
