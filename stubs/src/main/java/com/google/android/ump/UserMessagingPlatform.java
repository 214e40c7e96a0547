/* Stand-in for Google UMP (user messaging platform, not served here): consent answers "given". */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

/**
 * One consent state per process. An info update marks consent as obtained; no form is ever
 * required, so loadAndShowConsentFormIfRequired reports dismissal with no error at once.
 */
public final class UserMessagingPlatform {
    private static State state;

    private UserMessagingPlatform() {}

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (state == null) state = new State();
        return state;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }

    private static final class State implements ConsentInformation {
        private int status = ConsentStatus.UNKNOWN;

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
            status = ConsentStatus.OBTAINED;
            onSuccess.onConsentInfoUpdateSuccess();
        }

        @Override
        public int getConsentStatus() { return status; }

        @Override
        public boolean canRequestAds() {
            return status == ConsentStatus.OBTAINED || status == ConsentStatus.NOT_REQUIRED;
        }

        @Override
        public boolean isConsentFormAvailable() { return false; }

        @Override
        public void reset() { status = ConsentStatus.UNKNOWN; }
    }
}
