/*
 * Finds the app's single ad manager, building it with the application on first use.
 */
package app.ads;

import android.app.Application;

import app.consent.PromotionAdsManager;

public final class AdsLocator {
    private AdsLocator() {}

    public static PromotionAdsManager get(Application application) {
        return (PromotionAdsManager) PromotionAdsManager.defaultConfig.get(application);
    }
}
