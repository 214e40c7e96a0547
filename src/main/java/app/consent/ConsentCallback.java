/*
 * Consent info update answered on the splash (after "agree"): shows the consent form when one is
 * required and lets ConsentDismissListener start ads and the splash timer. If ads still may not be
 * requested afterwards, the splash goes on without them through the fallback action.
 */
package app.consent;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import kotlin.jvm.internal.Ref;

public final class ConsentCallback implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final PromotionAdsManager manager;
    public final Ref.BooleanRef loading;
    public final Activity owner;
    public final Runnable fallback;

    public ConsentCallback(PromotionAdsManager manager, Ref.BooleanRef loading, Activity owner, Runnable fallback) {
        this.manager = manager;
        this.loading = loading;
        this.owner = owner;
        this.fallback = fallback;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(owner, formError -> {
            new ConsentDismissListener(manager, this).onConsentFormDismissed(formError);
            if (!manager.consentForm.canRequestAds()) fallback.run();
        });
    }
}
