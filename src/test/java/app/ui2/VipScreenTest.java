/*
 * Drives the VIP billing screen against StoreStandIn, whose paid flag decides how a purchase is
 * answered and whose owned list records what was bought. The runUntil helpers idle the main looper
 * in 50 ms steps until a condition holds or time runs out, and they never fail, so each caller
 * asserts afterwards. buy picks a row, sets paid and subscribes. reopenOwned builds a new screen
 * and waits for its owned panel. clear resets the store's static state after every test so one
 * test's purchases do not carry into the next.
 */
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

/** The VIP screen lists the stand-in store's offers; a subscribe the store answers unpaid leaves the user non-VIP. */
@RunWith(RobolectricTestRunner.class)
public class VipScreenTest {
    @After
    public void clear() {
        // These are static fields, so they keep their values across tests in the same process
        // unless reset here.
        StoreStandIn.paid = false;
        StoreStandIn.owned.clear();
    }

    /**
     * Waits up to ten seconds.
     */
    private static void runUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        runUntil(10_000, done);
    }

    /**
     * Returns on time-out without asserting; the caller checks the state it needs.
     */
    private static void runUntil(long ms, java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    @Test
    public void listsNewUserOffersAndUnpaidSubscribeLeavesNonVip() throws InterruptedException {
        // Starts with nothing owned, so the screen loads with an empty owned list.
        StoreStandIn.owned.clear();
        KuxunVipBillingActivity activity = Robolectric.buildActivity(KuxunVipBillingActivity.class).setup().get();
        View content = activity.findViewById(R.id.vip_content);
        runUntil(() -> content.getVisibility() == View.VISIBLE);
        // First day after the first start: the "newuser" phase. Plans one per base plan (quarterly, yearly),
        // then the new-user lifetime product as the one-time fallback.
        ViewGroup rows = activity.findViewById(R.id.vipContentView);
        // Three rows: the two base plans, then the lifetime fallback at index 2.
        assertEquals(3, rows.getChildCount());
        assertEquals("$29.99", ((TextView) rows.getChildAt(2).findViewById(R.id.offer_price)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vip_countdown).getVisibility());
        assertTrue("dearest offer chosen first", rows.getChildAt(1).isSelected());
        rows.getChildAt(2).performClick();
        assertTrue("a tapped row is chosen", rows.getChildAt(2).isSelected());
        assertFalse(rows.getChildAt(1).isSelected());
        // Clicking row 1 again puts the selection back on the dearest offer before subscribing.
        rows.getChildAt(1).performClick();

        activity.findViewById(R.id.vip_subscribe).performClick();
        // With paid still false, owned is expected to stay empty, so this wait normally runs its
        // full 1.5 seconds rather than ending early.
        runUntil(1_500, () -> !StoreStandIn.owned.isEmpty());
        assertTrue(StoreStandIn.owned.isEmpty());
        assertFalse(VipChecker.instance.isVip());
    }

    /** Buys the offer in row [index] of the open VIP screen, the store answering it as bought (test only). */
    private static void buy(KuxunVipBillingActivity screen, int index, int ownedAfter) throws InterruptedException {
        ViewGroup rows = screen.findViewById(R.id.vipContentView);
        // Waits until all three offer rows are listed before picking one.
        runUntil(() -> rows.getChildCount() == 3);
        // A negative index picks the last row; -1 with three rows clicks row 2.
        rows.getChildAt(index < 0 ? rows.getChildCount() - 1 : index).performClick();
        // Set before the subscribe click so the store answers this purchase as bought.
        StoreStandIn.paid = true;
        screen.findViewById(R.id.vip_subscribe).performClick();
        // ownedAfter is the owned count expected once this purchase is recorded: 1 after a first
        // purchase, 2 after a second.
        runUntil(() -> StoreStandIn.owned.size() == ownedAfter);
    }

    /** Opens the VIP screen again and waits for its owned panel. */
    private static KuxunVipBillingActivity reopenOwned() throws InterruptedException {
        // Built as a new screen, separate from the one the purchases were made on.
        KuxunVipBillingActivity again = Robolectric.buildActivity(KuxunVipBillingActivity.class).setup().get();
        View owned = again.findViewById(R.id.vip_active);
        runUntil(() -> owned.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, owned.getVisibility());
        return again;
    }

    @Test
    public void boughtLifetimeShowsOwnedPanelWithoutManageLink() throws InterruptedException {
        // Row 2 is the lifetime product; buying it leaves one owned purchase.
        buy(Robolectric.buildActivity(KuxunVipBillingActivity.class).setup().get(), 2, 1);
        assertEquals(1, StoreStandIn.owned.size());

        KuxunVipBillingActivity again = reopenOwned();
        assertEquals(View.GONE, again.findViewById(R.id.vip_content).getVisibility());
        // With only the lifetime product owned, the manage link stays hidden.
        assertEquals("no plan to manage", View.GONE, again.findViewById(R.id.tvAction).getVisibility());
    }

    @Test
    public void ownedPanelManageLinkOpensPlaySubscriptionsForTheOwnedPlan() throws InterruptedException {
        KuxunVipBillingActivity first = Robolectric.buildActivity(KuxunVipBillingActivity.class).setup().get();
        buy(first, 0, 1);
        // The first product id of the first purchase is the plan the manage link must name.
        String plan = StoreStandIn.owned.get(0).getProducts().get(0);
        // The owned panel shows once a one-time product is owned too; its link manages the plan.
        buy(first, -1, 2);

        KuxunVipBillingActivity again = reopenOwned();
        again.findViewById(R.id.tvAction).performClick();
        android.content.Intent opened = shadowOf(again).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_VIEW, opened.getAction());
        // The link's data must end with "&sku=" and the owned plan's id.
        assertTrue(opened.getDataString(), opened.getDataString().endsWith("&sku=" + plan));
    }
}
