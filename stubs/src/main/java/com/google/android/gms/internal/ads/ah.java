/*
 * STAND-IN (shape only) for an ads SDK timing reporter: an internal type that the merged app.webview.WebBridgeHolder names;
 * its SDK is not served here (or the member is not public), so only the members it calls are kept.
 */
package com.google.android.gms.internal.ads;

public interface ah {
    void e(int code, long startMillis, String detail);

    void h(int code, long startMillis);
}
