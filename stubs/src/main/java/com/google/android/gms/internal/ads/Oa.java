/*
 * STAND-IN (shape only) for the native ad view's delegate: an internal type that the merged app.webview.WebBridgeHolder names;
 * its SDK is not served here (or the member is not public), so only the members it calls are kept.
 */
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface Oa {
    void K1(IObjectWrapper scaleType) throws RemoteException;
}
