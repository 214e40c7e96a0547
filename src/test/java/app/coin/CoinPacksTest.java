/*
 * Shows ProductListBuilder in a plain FragmentActivity with a new AppInstance over the
 * application, and reads the pack slots kxFirst to kxFourth that it fills. The @Before step resets
 * StoreStandIn so nothing is paid or owned, then waits until nestedScrollView becomes visible,
 * which the tests take to mean the list has been filled. Clicking a slot then goes through an
 * unpaid purchase.
 */
package app.coin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.fenvaro.ellatia.R;
import consent.AppInstance;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubs.billing.StoreStandIn;

/** The top-up sheet's coin-pack list (ProductListBuilder) against the store stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoinPacksTest {
    private View root;

    /**
     * Unlike the polling helpers that assert on timeout, this one just returns. With a condition
     * that is always false it runs the looper for the whole time given.
     */
    static void runFor(long ms, java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Before
    public void showPacks() throws InterruptedException {
        StoreStandIn.paid = false;
        StoreStandIn.owned.clear();
        // AppInstance.instance is a static field, so replacing it keeps an instance built by an
        // earlier test out of this one.
        AppInstance.instance = new AppInstance(RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ProductListBuilder fragment = new ProductListBuilder();
        // commitNow attaches the fragment synchronously, so requireView on the next line already
        // has a view.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        root = fragment.requireView();
        runFor(10_000, () -> root.findViewById(R.id.nestedScrollView).getVisibility() == View.VISIBLE);
    }

    /**
     * Looks up the slot first and then the child inside it, because every slot uses the same child
     * ids.
     */
    private String text(int slot, int id) {
        return ((TextView) root.findViewById(slot).findViewById(id)).getText().toString();
    }

    @Test
    public void listsPacksCheapestFirstWithDiscountPerCoin() {
        // The names are coin counts, ordered by price from the cheapest pack.
        assertEquals(List.of("100", "300", "600", "1200"), List.of(text(R.id.kxFirst, R.id.txtName),
                text(R.id.kxSecond, R.id.txtName), text(R.id.kxThird, R.id.txtName), text(R.id.kxFourth, R.id.txtName)));
        // 0.99 for 100 coins is the baseline (no label); 2.49 for 300 is 16% less per coin, 7.99 for 1200 32% less.
        assertEquals(View.GONE, root.findViewById(R.id.kxFirst).findViewById(R.id.txtDiscount).getVisibility());
        assertEquals("-16%", text(R.id.kxSecond, R.id.txtDiscount));
        assertEquals("-32%", text(R.id.kxFourth, R.id.txtDiscount));
        // The title holds the formatted store price for the 300-coin pack.
        assertEquals("$2.49", text(R.id.kxSecond, R.id.txtTitle));
    }

    @Test
    public void unpaidPurchaseLeavesNothingOwned() throws InterruptedException {
        root.findViewById(R.id.kxSecond).performClick();
        // Runs the looper for a full second, giving an unpaid purchase time to finish or fail.
        runFor(1_000, () -> false);
        assertTrue(StoreStandIn.owned.isEmpty());
        // Neither the store's owned set nor billing's purchases list gains an entry.
        assertTrue(AppInstance.instance.billing.purchases.getValue().isEmpty());
    }
}
