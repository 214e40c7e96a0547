package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.vip.VipChecker;
import com.fenvaro.ellatia.R;
import fenvaro.iab.lib.vip.activity.KuxunVipBillingActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.billing.StoreStandIn;

/** J14: the VIP screen lists the stand-in store's offers; a subscribe the store answers unpaid leaves the user non-VIP. */
@RunWith(RobolectricTestRunner.class)
public class VipScreenTest {
    @After
    public void clear() {
        StoreStandIn.owned.clear();
    }

    private static void runUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        runUntil(10_000, done);
    }

    private static void runUntil(long ms, java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    @Test
    public void listsNewUserOffersAndUnpaidSubscribeLeavesNonVip() throws InterruptedException {
        StoreStandIn.owned.clear();
        KuxunVipBillingActivity activity = Robolectric.buildActivity(KuxunVipBillingActivity.class).setup().get();
        View content = activity.findViewById(R.id.vip_content);
        runUntil(() -> content.getVisibility() == View.VISIBLE);
        // First day after the first start: the "newuser" phase. Plans one per base plan (quarterly, yearly),
        // then the new-user lifetime product as the one-time fallback.
        ViewGroup rows = activity.findViewById(R.id.vip_offers);
        assertEquals(3, rows.getChildCount());
        assertEquals("$29.99", ((TextView) rows.getChildAt(2).findViewById(R.id.offer_price)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vip_countdown).getVisibility());
        assertTrue("dearest offer chosen first", rows.getChildAt(1).isSelected());

        activity.findViewById(R.id.vip_subscribe).performClick();
        runUntil(1_500, () -> !StoreStandIn.owned.isEmpty());
        assertTrue(StoreStandIn.owned.isEmpty());
        assertFalse(VipChecker.instance.isVip());
    }
}
