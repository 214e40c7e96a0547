/*
 * Paid-event listener of a loaded ad (kind 8: a banner of ads/banner, with its placement key): adds
 * the revenue that the ads SDK reports for it, in millionths, to the current period's total in
 * AdValueCollector, which GlideUtils.e reports and resets.
 */
package listeners;

import android.content.SharedPreferences;
import android.util.Log;

import app.ads.AdValueCollector;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public final class PaidEventListener implements OnPaidEventListener {
    private final int kind;
    private final Object ad;
    private final String placementKey;

    public PaidEventListener(int kind, Object ad, String placementKey) {
        this.kind = kind;
        this.ad = ad;
        this.placementKey = placementKey;
    }

    @Override
    public void onPaidEvent(AdValue value) {
        synchronized (AdValueCollector.lock) {
            SharedPreferences preferences = AdValueCollector.preferences();
            long total = preferences.getLong("PeriodAdValue", 0L) + value.getValueMicros();
            preferences.edit().putLong("PeriodAdValue", total).apply();
        }
        Log.d("AdmobAdValueCollect", "onPaidEvent:" + kind + ":" + placementKey + ":" + value.getValueMicros());
    }
}
