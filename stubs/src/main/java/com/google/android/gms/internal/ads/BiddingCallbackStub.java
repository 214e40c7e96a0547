/*
 * STAND-IN (shape only) for the Mobile Ads SDK's remote bidding-signals callback;
 * settings.MultiPurposeHandler names it and no app code builds one.
 */
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface BiddingCallbackStub {
    void onSuccess(String signals) throws RemoteException;

    void onFailure(adinfo.AdErrorInfo error) throws RemoteException;
}
