/*
 * The interstitial frequency rule of the ad manager: the first chance shows a loaded ad, later
 * ones only once enough chances have passed (the interval, which then grows by one); a shown ad is
 * used up and the next one is loaded.
 */
package app.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.ads.AdsLocator;

import com.google.android.gms.ads.AdActivity;
import com.google.android.ump.ConsentRequestParameters;

import frequency.FrequencyState;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PromotionAdsManagerTest {

    @Test
    public void interstitialFollowsFrequencyRule() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PromotionAdsManager manager = AdsLocator.get(activity.getApplication());
        // The manager lives as long as the process, so the test starts from fresh counters.
        manager.frequencyState = new FrequencyState(2);
        manager.consentForm.requestConsentInfoUpdate(activity, new ConsentRequestParameters.Builder().build(), () -> { }, e -> { });
        assertTrue(manager.canShowAds());

        AtomicInteger closed = new AtomicInteger();
        PromotionAdsManager.startInterstitialLoading(manager, activity);
        ShadowLooper.idleMainLooper();
        assertTrue(manager.hasInterstitialAd());

        // First chance: shown at once, and the ad is used up when it closes.
        assertTrue(manager.showPromotionDialog(activity, closed::incrementAndGet));
        closeAd(activity);
        assertEquals(1, closed.get());
        ShadowLooper.idleMainLooper();
        assertTrue(manager.hasInterstitialAd());

        // Interval 2: two more chances pass before the next show; then the interval grows to 3.
        assertFalse(manager.showPromotionDialog(activity, closed::incrementAndGet));
        assertFalse(manager.showPromotionDialog(activity, closed::incrementAndGet));
        assertTrue(manager.showPromotionDialog(activity, closed::incrementAndGet));
        closeAd(activity);
        ShadowLooper.idleMainLooper();
        assertFalse(manager.showPromotionDialog(activity, closed::incrementAndGet));
        assertFalse(manager.showPromotionDialog(activity, closed::incrementAndGet));
        assertFalse(manager.showPromotionDialog(activity, closed::incrementAndGet));
        assertTrue(manager.showPromotionDialog(activity, closed::incrementAndGet));
        assertEquals(4, manager.frequencyState.interval);
    }

    private static void closeAd(FragmentActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<AdActivity> ad = Robolectric.buildActivity(AdActivity.class, intent).setup();
        ad.get().finish();
        ad.pause().stop().destroy();
    }
}
