/*
 * Base application of the in-house helper library: the app names itself and its contact pair
 * <package name or "", feedback e-mail>, which the rate and feedback screens use, and carries the
 * ad roles (unit keys per ad type and slot code, ads on or off).
 */
package net.fenvaro.android.xmlparser.application;

import android.app.Application;
import android.util.Pair;

import app.ads.AdsApplication;
import app.ads.ConfigurableApplication;

public abstract class AbstractApplication extends Application implements AdsApplication, ConfigurableApplication {

    /** <package name to rate, or "" for this app; feedback e-mail address>. */
    public abstract Pair<String, String> getContactInfo();

    public abstract String getAppName();

    public Pair<String, String> rateParams() {
        return getContactInfo();
    }

    /** Ad unit key of a type (4628 full-screen, ...) and slot code; stored keys win. */
    @Override
    public String getAdsKey(int adType, int slotCode) {
        String key = adType + "/" + slotCode;
        return getSharedPreferences("ads_keys", MODE_PRIVATE).getString(key, "unit/" + key);
    }

    @Override
    public boolean isAdsEnabled() {
        return true;
    }
}
