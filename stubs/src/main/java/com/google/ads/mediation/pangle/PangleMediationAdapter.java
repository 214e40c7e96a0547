/*
 * STAND-IN (shape only) for the Pangle mediation adapter's log tag (the adapter is not served);
 * settings.MultiPurposeHandler names it and no app code builds one.
 */
package com.google.ads.mediation.pangle;

public final class PangleMediationAdapter {
    public static final String TAG = "PangleMediationAdapter";
}
