/*
 * STAND-IN (shape only) for the Mobile Ads SDK's bidding signals holder (the callback it answers);
 * settings.MultiPurposeHandler names it and no app code builds one.
 */
package com.google.android.gms.internal.ads;

public class BiddingAdapter implements adapters.AdapterHolder {
    public Object callback;
}
