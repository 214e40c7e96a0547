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
        StoreStandIn.paid = false;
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
        ViewGroup rows = activity.findViewById(R.id.vipContentView);
        assertEquals(3, rows.getChildCount());
        assertEquals("$29.99", ((TextView) rows.getChildAt(2).findViewById(R.id.offer_price)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vip_countdown).getVisibility());
        assertTrue("dearest offer chosen first", rows.getChildAt(1).isSelected());
        rows.getChildAt(2).performClick();
        assertTrue("a tapped row is chosen", rows.getChildAt(2).isSelected());
        assertFalse(rows.getChildAt(1).isSelected());
        rows.getChildAt(1).performClick();

        activity.findViewById(R.id.vip_subscribe).performClick();
        runUntil(1_500, () -> !StoreStandIn.owned.isEmpty());
        assertTrue(StoreStandIn.owned.isEmpty());
        assertFalse(VipChecker.instance.isVip());
    }

    @Test
    public void boughtLifetimeShowsOwnedPanelWithoutManageLink() throws InterruptedException {
        KuxunVipBillingActivity first = Robolectric.buildActivity(KuxunVipBillingActivity.class).setup().get();
        ViewGroup rows = first.findViewById(R.id.vipContentView);
        runUntil(() -> rows.getChildCount() == 3);
        rows.getChildAt(2).performClick();
        StoreStandIn.paid = true; // test only: the store answers this purchase as bought
        first.findViewById(R.id.vip_subscribe).performClick();
        runUntil(() -> !StoreStandIn.owned.isEmpty());
        assertEquals(1, StoreStandIn.owned.size());

        KuxunVipBillingActivity again = Robolectric.buildActivity(KuxunVipBillingActivity.class).setup().get();
        View owned = again.findViewById(R.id.vip_active);
        runUntil(() -> owned.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, owned.getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.vip_content).getVisibility());
        assertEquals("no plan to manage", View.GONE, again.findViewById(R.id.tvAction).getVisibility());
    }

    @Test
    public void ownedPanelManageLinkOpensPlaySubscriptionsForTheOwnedPlan() throws InterruptedException {
        KuxunVipBillingActivity first = Robolectric.buildActivity(KuxunVipBillingActivity.class).setup().get();
        ViewGroup rows = first.findViewById(R.id.vipContentView);
        runUntil(() -> rows.getChildCount() == 3);
        rows.getChildAt(0).performClick();
        StoreStandIn.paid = true; // test only: the store answers this purchase as bought
        first.findViewById(R.id.vip_subscribe).performClick();
        runUntil(() -> !StoreStandIn.owned.isEmpty());
        String plan = StoreStandIn.owned.get(0).getProducts().get(0);
        // The owned panel shows once a one-time product is owned too; its link manages the plan.
        rows.getChildAt(rows.getChildCount() - 1).performClick();
        first.findViewById(R.id.vip_subscribe).performClick();
        runUntil(() -> StoreStandIn.owned.size() == 2);

        KuxunVipBillingActivity again = Robolectric.buildActivity(KuxunVipBillingActivity.class).setup().get();
        View owned = again.findViewById(R.id.vip_active);
        runUntil(() -> owned.getVisibility() == View.VISIBLE);
        again.findViewById(R.id.tvAction).performClick();
        android.content.Intent opened = shadowOf(again).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_VIEW, opened.getAction());
        assertTrue(opened.getDataString(), opened.getDataString().endsWith("&sku=" + plan));
    }
}
