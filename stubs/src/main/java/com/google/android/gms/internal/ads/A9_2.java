/*
 * STAND-IN (shape only) for an ads SDK flag: an internal type that the merged app.webview.WebBridgeHolder names;
 * its SDK is not served here (or the member is not public), so only the members it calls are kept.
 */
package com.google.android.gms.internal.ads;

public final class A9_2 {
    public final Object defaultValue;

    public A9_2(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
