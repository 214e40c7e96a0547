/*
 * Handles the end of a consent form. Any dismissal error is logged, and only if the consent state
 * now allows ad requests does it initialise ads on the manager and on the host splash activity,
 * then start that activity's splash timer. When ads still can't be requested nothing else happens,
 * so the timer is not started from here.
 */
package app.consent;

import android.util.Log;

import app.splash.SplashActivity;

import com.google.android.ump.FormError;

public final class ConsentDismissListener {
    public final PromotionAdsManager consentManager;
    public final ConsentCallback formHost;

    public ConsentDismissListener(PromotionAdsManager promotionAdsManager, ConsentCallback consentCallback) {
        this.consentManager = promotionAdsManager;
        this.formHost = consentCallback;
    }

    public final void onConsentFormDismissed(FormError formError) {
        if (formError != null) {
            Log.e("UMP", "onConsentFormDismissed: " + formError.getMessage());
        }
        PromotionAdsManager manager = this.consentManager;
        if (manager.consentForm.canRequestAds()) {
            manager.initAds();
            // The callback's owner must be a SplashActivity, or this cast throws
            // ClassCastException.
            SplashActivity splashActivity = (SplashActivity) this.formHost.owner;
            splashActivity.initAds();
            splashActivity.startSplashTimer(splashActivity.splashDelay);
            splashActivity.timerStarted = true;
        }
    }
}
