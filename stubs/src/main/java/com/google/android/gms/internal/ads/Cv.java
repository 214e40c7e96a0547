/*
 * STAND-IN (shape only) for an ads SDK listener: an internal type that the merged app.webview.WebBridgeHolder names;
 * its SDK is not served here (or the member is not public), so only the members it calls are kept.
 */
package com.google.android.gms.internal.ads;

public interface Cv {
    void V(String first, int code, String second, boolean flag);
}
