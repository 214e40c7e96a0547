/*
 * STAND-IN for the Pangle mediation adapter's error helper (builds the adapter's AdError) (the
 * adapter is not served); settings.MultiPurposeHandler names it and no app code builds one.
 */
package errors;

import com.google.android.gms.ads.AdError;

public final class ErrorFactory {
    public static AdError createAdapterError(int code, String message) {
        return new AdError(code, message, "com.google.ads.mediation.pangle");
    }
}
