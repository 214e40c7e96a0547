/*
 * STAND-IN (shape only) for Play Billing's internal logging and intent-result helpers (obfuscated
 * in the served jar); settings.MultiPurposeHandler names it and no app code builds one.
 */
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import com.android.billingclient.api.BillingResult;

public final class BillingUtils {
    public static void logWarn(String tag, String message) {
    }

    public static Result resultFromIntent(Intent intent, String tag) {
        return new Result();
    }

    public static final class Result {
        public int responseCode;
    }
}
