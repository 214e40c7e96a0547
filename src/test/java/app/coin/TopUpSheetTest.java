/*
 * Opens CoinRewardDialogFragment under the tag "TopUpBottomSheet" in three ways: directly in a
 * plain FragmentActivity, from the rewards tab's top-up button, and from home's subtitleText, the
 * last two with the App application and MainActivity. State is placed in static holders before a
 * screen opens (StoreStandIn's paid flag and owned set, Counter's coins and SessionCache's user),
 * and the assertions read them back. runUntil moves the main looper's clock forward 50 ms per
 * round, so delayed posts run as well as immediate ones. It does not assert on timeout, so each
 * test checks afterwards.
 */
package app.coin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import app.ads.AdsLocator;
import app.cache.SessionCache;
import app.flags.Counter;
import app.player.ScreenRule;
import app.reward.RewardsFragment;
import com.fenvaro.ellatia.entity.CoinTask;
import com.fenvaro.ellatia.entity.User;
import com.fenvaro.ellatia.ui.main.MainActivity;
import com.google.android.gms.ads.AdActivity;
import com.google.android.ump.ConsentRequestParameters;
import net.ellazo.EllatiaRepository;
import org.junit.Rule;
import com.fenvaro.ellatia.R;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import stubs.billing.StoreStandIn;
import stubs.server.LocalServer;

/** The top-up sheet as the home/me/rewards buttons open it: balance, watch-ads card, coin packs, VIP plans; an unpaid buy adds nothing; a re-created screen keeps it. */
@RunWith(RobolectricTestRunner.class)
public class TopUpSheetTest {
    @Rule
    public final ScreenRule screens = new ScreenRule();

    /**
     * idleFor advances the clock, unlike idle(), so tasks posted up to 50 ms ahead run in each
     * round; the 20 ms sleep lets background threads post their results.
     */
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
        // Gives the balance 120, the value the balance text must show and that must still stand
        // after the unpaid buy.
        Counter.setCounter(120);
        ActivityController<FragmentActivity> host = screens.open(Robolectric.buildActivity(FragmentActivity.class)).setup();
        FragmentActivity activity = host.get();
        CoinRewardDialogFragment sheet = new CoinRewardDialogFragment(0, null, null, 6);
        sheet.show(activity.getSupportFragmentManager(), "TopUpBottomSheet");
        // show() commits asynchronously, so the view is null at first; the scroll view becoming
        // visible marks the sheet as filled.
        runUntil(10_000, () -> sheet.getView() != null && sheet.getView().findViewById(R.id.nestedScrollView) != null
                && sheet.getView().findViewById(R.id.nestedScrollView).getVisibility() == View.VISIBLE);
        View root = sheet.requireView();

        assertEquals("120", ((TextView) root.findViewById(R.id.coin_reward_dialog_fragment_11)).getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.coin_reward_dialog_fragment_10).getVisibility());
        // Only the prefix is checked here; the second test checks the full "Watched n/target"
        // form.
        assertTrue(((TextView) root.findViewById(R.id.coin_reward_dialog_fragment_15)).getText().toString().startsWith("Watched "));
        assertEquals("$2.49", ((TextView) root.findViewById(R.id.kxSecond).findViewById(R.id.txtTitle)).getText().toString());

        root.findViewById(R.id.kxSecond).performClick();
        // The wait ends early only if something becomes owned; with an unpaid store it runs the
        // full second, and the next line expects nothing owned.
        runUntil(1_000, () -> !StoreStandIn.owned.isEmpty());
        assertTrue(StoreStandIn.owned.isEmpty());
        // The local coin count is untouched by the cancelled purchase.
        assertEquals(120, (int) Counter.coins.getValue());

        // A re-created screen (a rotation) gets the shown sheet back from its fragment manager.
        host.recreate();
        // After recreate, host.get() returns the new activity, whose fragment manager must bring
        // back the tagged sheet on its own.
        runUntil(10_000, () -> host.get().getSupportFragmentManager().findFragmentByTag("TopUpBottomSheet") != null);
        assertTrue(host.get().getSupportFragmentManager().findFragmentByTag("TopUpBottomSheet") instanceof CoinRewardDialogFragment);
    }

    /** The rewards tab's top-up sheet: each watched ad counts on the watch-ads line; the coins, and their toast, come once, with the last. */
    @Test
    @Config(application = com.fenvaro.ellatia.App.class)
    public void eachWatchedAdCountsOnTheLineAndOnlyTheLastPays() throws Exception {
        LocalServer.get();
        // A new account per run; onLoginSuccess makes it the current session, and Counter starts
        // from its server balance so later comparisons start from the same value.
        User user = LocalServer.await(c -> new EllatiaRepository().signInWithCredentials("", "ads-" + System.nanoTime(), c));
        SessionCache.onLoginSuccess(user);
        Counter.setCounter(user.getCoin());
        MainActivity activity = screens.open(Robolectric.buildActivity(MainActivity.class)).setup().get();
        // The consent update is done before any ad is requested; both outcome callbacks are
        // ignored.
        AdsLocator.get(activity.getApplication()).consentForm.requestConsentInfoUpdate(activity, new ConsentRequestParameters.Builder().build(), () -> { }, e -> { });
        activity.binding.rbReward.performClick();
        // The rewards tab's fragment sits under the tag "f2", and the cast fails if anything else
        // holds that tag.
        RewardsFragment rewards = (RewardsFragment) activity.getSupportFragmentManager().findFragmentByTag("f2");
        // The task's target and reward drive the loop below, so they must be loaded before the
        // sheet opens.
        runUntil(10_000, () -> rewards.getViewModel().getDailyWatchAdsTask() != null);
        CoinTask task = rewards.getViewModel().getDailyWatchAdsTask();
        rewards.getBinding().getTopUpButton().performClick();
        runUntil(10_000, () -> activity.getSupportFragmentManager().findFragmentByTag("TopUpBottomSheet") != null
                && activity.getSupportFragmentManager().findFragmentByTag("TopUpBottomSheet").getView() != null);
        View sheet = activity.getSupportFragmentManager().findFragmentByTag("TopUpBottomSheet").requireView();
        TextView line = sheet.findViewById(R.id.coin_reward_dialog_fragment_15);
        assertEquals("Watched 0/" + task.getTarget(), line.getText().toString());
        // Baseline taken after the sheet is open; the loop compares each round against it.
        int coins = Counter.coins.getValue();

        // One round per required ad. With a target of 3, rounds 1 and 2 expect coins unchanged,
        // and round 3 expects coins plus the reward.
        for (int watched = 1; watched <= task.getTarget(); watched++) {
            sheet.findViewById(R.id.coin_reward_dialog_fragment_9).performClick();
            // peek only waits for the intent; getNextStartedActivity on the next line removes it,
            // so the next round waits for a new one.
            runUntil(10_000, () -> shadowOf(activity).peekNextStartedActivity() != null);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(AdActivity.class.getName(), intent.getComponent().getClassName());
            // Building the ad activity from the intent and then finishing and destroying it acts
            // as the user closing the ad; the count updates only after that.
            ActivityController<AdActivity> ad = Robolectric.buildActivity(AdActivity.class, intent).setup();
            ad.get().finish();
            ad.pause().stop().destroy();
            String expected = "Watched " + watched + "/" + task.getTarget();
            runUntil(10_000, () -> line.getText().toString().equals(expected));
            assertEquals(expected, line.getText().toString());
            assertEquals(watched < task.getTarget() ? coins : coins + task.getReward(), (int) Counter.coins.getValue());
            // Ads before the last claim a task not yet complete: no coins, and no toast of them.
            if (watched < task.getTarget()) assertEquals(0, ShadowToast.shownToastCount());
        }
        // The toast can come after the coin change, so it is awaited separately. Exactly one toast
        // across all rounds confirms the coins were paid once.
        runUntil(10_000, () -> ShadowToast.shownToastCount() > 0);
        assertEquals("+" + task.getReward() + " coins", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    /** Home's coin button opens the sheet; its VIP plans read their billing periods in words. */
    @Test
    @Config(application = com.fenvaro.ellatia.App.class)
    public void homeSheetVipPlansShowTheirPeriodsInWords() throws Exception {
        LocalServer.get();
        StoreStandIn.owned.clear();
        MainActivity activity = screens.open(Robolectric.buildActivity(MainActivity.class)).setup().get();
        // "f0" is the home tab's fragment, and its subtitleText is the coin button that opens the
        // sheet.
        runUntil(10_000, () -> activity.getSupportFragmentManager().findFragmentByTag("f0") != null
                && activity.getSupportFragmentManager().findFragmentByTag("f0").getView() != null);
        activity.getSupportFragmentManager().findFragmentByTag("f0").requireView().findViewById(R.id.subtitleText).performClick();
        // A longer wait, because the VIP panel becomes visible only after its offers have loaded.
        runUntil(30_000, () -> activity.getSupportFragmentManager().findFragmentByTag("TopUpBottomSheet") != null
                && activity.getSupportFragmentManager().findFragmentByTag("TopUpBottomSheet").getView() != null
                && activity.getSupportFragmentManager().findFragmentByTag("TopUpBottomSheet").getView().findViewById(R.id.vip_panel_offers).getVisibility() == View.VISIBLE);
        // The new user's plans: quarterly (P3M), then yearly (P1Y).
        ViewGroup rows = activity.getSupportFragmentManager().findFragmentByTag("TopUpBottomSheet").requireView().findViewById(R.id.vip_panel_rows);
        // The subtitles are words derived from the billing periods, in the order the plans arrive.
        assertEquals("Quarterly", ((TextView) rows.getChildAt(0).findViewById(R.id.offer_subtitle)).getText().toString());
        assertEquals("Yearly", ((TextView) rows.getChildAt(1).findViewById(R.id.offer_subtitle)).getText().toString());
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.offer_subtitle).getVisibility());
    }
}
