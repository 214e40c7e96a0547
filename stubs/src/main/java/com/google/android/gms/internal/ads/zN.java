/*
 * STAND-IN for the native-ad load listener that the guide-screen ad loaders (ads/flow) report to
 * (not served here): a(message) when every ad unit failed, b(result) when an ad was placed (null
 * when ads are off). Only its shape is kept.
 */
package com.google.android.gms.internal.ads;

public interface zN {
    void a(String message);

    void b(Object result);
}
