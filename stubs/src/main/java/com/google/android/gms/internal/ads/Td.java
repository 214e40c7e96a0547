/*
 * STAND-IN (shape only) for the app-set-ID client holder (c: the client): an internal type that the merged app.webview.WebBridgeHolder names;
 * its SDK is not served here (or the member is not public), so only the members it calls are kept.
 */
package com.google.android.gms.internal.ads;

public class Td {
    public Object c;
}
