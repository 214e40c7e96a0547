package app.coin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import app.flags.Counter;
import com.fenvaro.ellatia.R;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.billing.StoreStandIn;
import stubs.server.LocalServer;

/** J13: the top-up sheet as the home/me/rewards buttons open it: balance, watch-ads card, coin packs; an unpaid buy adds nothing. */
@RunWith(RobolectricTestRunner.class)
public class TopUpSheetTest {
    private static void runUntil(long ms, java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    @Test
    public void showsBalanceTaskAndPacksAndUnpaidBuyAddsNothing() throws Exception {
        LocalServer.get();
        StoreStandIn.paid = false;
        StoreStandIn.owned.clear();
        Counter.setCounter(120);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CoinRewardDialogFragment sheet = new CoinRewardDialogFragment(0, null, null, 6);
        sheet.show(activity.getSupportFragmentManager(), "TopUpBottomSheet");
        runUntil(10_000, () -> sheet.getView() != null && sheet.getView().findViewById(R.id.nestedScrollView) != null
                && sheet.getView().findViewById(R.id.nestedScrollView).getVisibility() == View.VISIBLE);
        View root = sheet.requireView();

        assertEquals("120", ((TextView) root.findViewById(R.id.coin_reward_dialog_fragment_11)).getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.coin_reward_dialog_fragment_10).getVisibility());
        assertTrue(((TextView) root.findViewById(R.id.coin_reward_dialog_fragment_15)).getText().toString().startsWith("Watched "));
        assertEquals("$2.49", ((TextView) root.findViewById(R.id.kxSecond).findViewById(R.id.txtTitle)).getText().toString());

        root.findViewById(R.id.kxSecond).performClick();
        runUntil(1_000, () -> !StoreStandIn.owned.isEmpty());
        assertTrue(StoreStandIn.owned.isEmpty());
        assertEquals(120, (int) Counter.coins.getValue());
    }
}
