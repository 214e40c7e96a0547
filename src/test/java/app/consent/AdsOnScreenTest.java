/*
 * Ads as the app joins them: the main screen puts a banner into its ad area, and on each return to
 * the foreground a ready app-open ad is shown over the current screen, at most one at a time and
 * never over a screen the manager skips (feedback).
 */
package app.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.ads.AdsLocator;

import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.ump.ConsentRequestParameters;

import java.util.concurrent.TimeUnit;

import lifecyclehooks.ActivityLifecycleHook;

import net.fenvaro.android.xmlparser.feedback.FeedbackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdsOnScreenTest {

    @Before
    public void followThisApplicationsScreens() {
        // The manager lives as long as the process; one built under an earlier test's Application
        // hears only that Application's activities, so let it hear this test's too.
        PromotionAdsManager manager = AdsLocator.get(RuntimeEnvironment.getApplication());
        if (manager.application != RuntimeEnvironment.getApplication()) {
            RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleHook(manager));
        }
    }

    private static PromotionAdsManager consentedManager(Activity activity) {
        PromotionAdsManager manager = AdsLocator.get(activity.getApplication());
        manager.consentForm.requestConsentInfoUpdate(activity, new ConsentRequestParameters.Builder().build(), () -> { }, e -> { });
        return manager;
    }

    @Test
    public void mainScreenShowsBannerInAdArea() {
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The main screen's ad area, filled as MainActivity.onCreate does.
        LinearLayout adLayout = new LinearLayout(main);
        main.setContentView(adLayout);
        consentedManager(main).showBanner(main, adLayout);
        ShadowLooper.idleMainLooper();
        assertEquals(1, adLayout.getChildCount());
        assertTrue(adLayout.getChildAt(0) instanceof AdView);
    }

    @Test
    public void appOpenAdOnReturnToForeground() {
        // The manager exists from the app's start, so it sees which screen is in front.
        AdsLocator.get(RuntimeEnvironment.getApplication());
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        PromotionAdsManager manager = consentedManager(screen.get());
        PromotionAdsManager.startAppOpenLoading(manager);
        ShadowLooper.idleMainLooper();
        assertTrue(manager.canShowAppOpenAd(screen.get()));

        returnToForeground(manager);
        Intent ad = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), ad.getComponent().getClassName());
        // While that ad is up, another return shows nothing more.
        returnToForeground(manager);
        assertNull(shadowOf(screen.get()).getNextStartedActivity());

        ActivityController<AdActivity> shown = Robolectric.buildActivity(AdActivity.class, ad).setup();
        shown.get().finish();
        shown.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        // The next ad is loaded, but the feedback screen is skipped.
        assertTrue(manager.canShowAppOpenAd(screen.get()));
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        returnToForeground(manager);
        assertNull(shadowOf(feedback).getNextStartedActivity());
        assertNotNull(manager.activityRef);
    }

    private static void returnToForeground(PromotionAdsManager manager) {
        manager.onStateChanged(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_START);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }
}
