/*
 * Launches KuxunVipBillingActivity2 in landscape with a title extra and checks that its container
 * holds a PremiumFeaturesFragment carrying that title. The fragment then shows an offer container
 * with more than one row. The plans arrive asynchronously, so the test polls the view instead of
 * asserting at once.
 */
package fenvaro.iab.lib.vip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import app.ui2.PremiumFeaturesFragment;
import com.fenvaro.ellatia.R;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** In landscape, the second VIP activity places the features page, which lists the store's plans. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class KuxunVipBillingActivity2Test {
    @Test
    public void landscapeOpensFeaturesPageWithOffers() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KuxunVipBillingActivity2.class)
                .putExtra("title", "VIP");
        KuxunVipBillingActivity2 activity = Robolectric.buildActivity(KuxunVipBillingActivity2.class, intent).setup().get();
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.kuxun_vip_billing_activity);
        assertTrue("landscape places the features page", page instanceof PremiumFeaturesFragment);
        assertEquals("VIP", page.requireArguments().getString("title"));

        View offers = page.requireView().findViewById(R.id.offer_container);
        // Waits up to 10 s of real time. Each round runs 50 ms of queued main-looper work, then
        // sleeps 20 ms so work on other threads can post its results. If the deadline passes, the
        // next assertion fails.
        long end = System.currentTimeMillis() + 10_000;
        while (offers.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertEquals(View.VISIBLE, offers.getVisibility());
        ViewGroup rows = page.requireView().findViewById(R.id.itemsLayout);
        assertTrue(rows.getChildCount() > 1);
        activity.finish();
    }
}
