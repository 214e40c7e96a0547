/*
 * The full-screen chances (every N swipes) of an app that runs the in-house promotion: the first
 * chance shows the interstitial, and once the count passes half the interval the promotion screen
 * of the promoted app takes the next turn instead.
 */
package app.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.util.Pair;

import androidx.fragment.app.FragmentActivity;


import com.google.android.gms.ads.AdActivity;
import com.google.android.ump.ConsentRequestParameters;

import frequency.FrequencyState;

import java.io.File;
import java.util.Collections;

import net.fenvaro.android.xmlparser.activity.PromotionInterstitialActivity;
import net.fenvaro.android.xmlparser.application.AbstractApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import promo.PromotedApp;
import promotion.PromotionStore;

/**
 * The Config swaps in PromotingApp as the Application, so activity.getApplication() below returns
 * it and the manager built from it sees this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PromotionAlternationTest.PromotingApp.class)
public class PromotionAlternationTest {

    /**
     * An AbstractApplication that also implements IAdsHelperConfig; only the contact pair and the
     * app name are supplied here.
     */
    public static class PromotingApp extends AbstractApplication implements IAdsHelperConfig {
        @Override
        public Pair<String, String> getContactInfo() {
            // The first element of the contact pair is left empty and the second holds an e-mail
            // address.
            return new Pair<>("", "support@developer.example");
        }

        @Override
        public String getAppName() {
            return "Promoting";
        }
    }

    @Test
    public void promotionTakesTurnAfterInterstitial() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        // From here on, the shadowed package manager reports a package with this name as
        // installed.
        shadowOf(activity.getPackageManager()).installPackage(store);
        File cache = activity.getCacheDir();
        // An empty file named after the promoted app's package with the icon_bannerPath suffix,
        // put in the directory that PromotionStore.cacheDir is set to next.
        new File(cache, "com.example.other.icon_bannerPath").createNewFile();
        PromotionStore.cacheDir = cache.getPath() + "/";
        // PromotionStore's fields are static, so each one is reset here; otherwise values left by
        // an earlier test in the same process would carry over.
        PromotionStore.index = 0;
        PromotionStore.startDialogTimes = 0;
        // One promoted app; its package name matches the file made above and the package_name
        // extra checked at the end.
        PromotionStore.apps = Collections.singletonList(new PromotedApp("com.example.other", "Other", "An app", null, null, null, null, null));

        // Its own manager: the process-wide one (AdsLocator) may have been built under an earlier
        // test's Application, which runs no promotion.
        PromotionAdsManager manager = new PromotionAdsManager(activity.getApplication());
        // With an interval of 2, the asserts below show this sequence: chance one shows the
        // interstitial, chance two shows nothing, and chance three shows the promotion screen
        // instead of an ad.
        manager.frequencyState = new FrequencyState(2);
        manager.consentForm.requestConsentInfoUpdate(activity, new ConsentRequestParameters.Builder().build(), () -> { }, e -> { });
        PromotionAdsManager.startInterstitialLoading(manager, activity);
        // Runs the callbacks posted by the consent update and the interstitial load before the
        // first chance is taken.
        ShadowLooper.idleMainLooper();

        // A null close callback is accepted; the activity started for this chance is the ad
        // activity.
        assertTrue(manager.showPromotionDialog(activity, null));
        assertEquals(AdActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(manager.showPromotionDialog(activity, null));
        // The third chance returns true, but what it starts is the promotion screen, not another
        // ad.
        assertTrue(manager.showPromotionDialog(activity, null));
        Intent promo = shadowOf(activity).getNextStartedActivity();
        assertEquals(PromotionInterstitialActivity.class.getName(), promo.getComponent().getClassName());
        assertEquals("com.example.other", promo.getStringExtra("package_name"));
        // Clears the static list so that later tests do not see this promoted app.
        PromotionStore.apps = null;
    }
}
