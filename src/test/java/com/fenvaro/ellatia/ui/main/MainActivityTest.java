/*
 * Drives the real main screen under Robolectric: each test opens MainActivity through ScreenRule,
 * acts on the bottom radio buttons or the pager, then polls the main looper until the expected
 * state shows. Pages are found by the pager's fragment tags: f1 is the featured feed, f2 rewards
 * and f3 the page behind rbApp. Server calls from Java go through LocalServer.await, which hands
 * the call a callback c and returns its answer on this thread, so a user's token can set or check
 * server state the screen is not told about.
 */
package com.fenvaro.ellatia.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static stubs.server.LocalServer.await;

import app.cache.SessionCache;
import app.player.EllatiaEvents;
import app.player.EllatiaPlaybackManager;
import app.player.EllatiaFavoriteEvent;
import app.player.ScreenRule;
import app.reward.RewardsFragment;
import app.reward.model.CoinTaskItem;
import app.reward.model.ListItem;

import com.fenvaro.ellatia.entity.CollectionListResponse;
import com.fenvaro.ellatia.entity.Ellatia;
import com.fenvaro.ellatia.entity.EllatiaRankingResponse;
import com.fenvaro.ellatia.entity.User;
import com.fenvaro.ellatia.ui.featured.FeaturedFragment;

import net.ellazo.ApiClient;
import net.ellazo.EllatiaRepository;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.fenvaro.ellatia.R;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.LocalServer;

/** The main screen's tabs and pager, and the player's my-list action handed on by it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** The player's event flow keeps no buffer: a screen left open would hold every later emit. */
    @Rule
    public final ScreenRule screens = new ScreenRule();

    /**
     * Set by openSignedIn and used for direct server calls; it stays null in tests that open the
     * screen without signing in.
     */
    private User user;

    /** Signs a new user in (kept in {@link #user}) and opens the main screen. */
    private MainActivity openSignedIn(String name) throws Exception {
        LocalServer.get();
        // A name suffixed with System.nanoTime() makes a new account on each call, so no test
        // meets another's server-side state.
        user = await(c -> new EllatiaRepository().signInWithCredentials("", name + "-" + System.nanoTime(), c));
        // The session is set before the activity is built, so the screen starts signed in as this
        // user.
        SessionCache.onLoginSuccess(user);
        return screens.open(Robolectric.buildActivity(MainActivity.class)).setup().get();
    }

    @Test
    public void tabsAndPagesStayInStep() throws Exception {
        LocalServer.get();
        MainActivity activity = screens.open(Robolectric.buildActivity(MainActivity.class)).setup().get();
        // Four pages: with the checks below, rbMe maps to page 0, rbFeatured to 1, rbReward to 2
        // and rbApp to 3.
        assertEquals(4, activity.binding.viewPager.getAdapter().getItemCount());

        // Tab to page: the click moves the pager, and the page and its fragment are checked only
        // after the main looper is idled.
        activity.binding.rbReward.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, activity.binding.viewPager.getCurrentItem());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("f2") instanceof RewardsFragment);

        // Page to tab, the other direction of the same link: moving the pager must check the
        // matching radio button.
        activity.binding.viewPager.setCurrentItem(3, false);
        ShadowLooper.idleMainLooper();
        assertTrue(activity.binding.rbApp.isChecked());
        activity.binding.viewPager.setCurrentItem(0, false);
        ShadowLooper.idleMainLooper();
        assertTrue(activity.binding.rbMe.isChecked());
        assertEquals(0, activity.binding.viewPager.getCurrentItem());
    }

    @Test
    public void aRecreatedScreenGivesTheFeaturedPageItsCallbacksAndControlsAgain() throws Exception {
        LocalServer.get();
        ActivityController<MainActivity> screen = screens.open(Robolectric.buildActivity(MainActivity.class)).setup();
        ShadowLooper.idleMainLooper();
        // recreate() rebuilds the activity and the fragment manager restores f1, so what the pager
        // handed the fragment when it first made it must be handed to the restored instance again.
        screen.recreate();
        ShadowLooper.idleMainLooper();
        FeaturedFragment featured = (FeaturedFragment) screen.get().getSupportFragmentManager().findFragmentByTag("f1");
        assertNotNull(featured.getControllerFactory());
        assertNotNull(featured.getCallbacks());
    }

    @Test
    public void theFeaturedFeedPlaysOnlyWhileItsTabIsShown() throws Exception {
        MainActivity activity = openSignedIn("feed");
        FeaturedFragment featured = (FeaturedFragment) activity.getSupportFragmentManager().findFragmentByTag("f1");
        // On Home the feed is fetched ahead and waits for its tab: nothing plays, no history is written.
        for (int i = 0; i < 1500 && featured.getCachedEpisodes() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        // Episodes cached but no player set up: the feed is fetched while Home is shown. The loops
        // above wait up to 1500 rounds of 20 ms, about 30 seconds.
        assertTrue(featured.getCachedEpisodes() != null && !featured.getPlayerSetup());
        CollectionListResponse recent = await(c -> ApiClient.api.getRecent(user.getToken(), ApiClient.getLocale(), 20, 0, c));
        // An empty recent list shows no watch history was written for this fresh user while the
        // feed waited.
        assertTrue(recent.getList().isEmpty());

        activity.binding.rbFeatured.performClick();
        for (int i = 0; i < 1500 && !(featured.getPlayerSetup() && EllatiaPlaybackManager.controller.isPlaying()); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals("featured", EllatiaPlaybackManager.currentEllatia.getId());
        // No idling after these clicks: switching tab must pause and resume the shared controller
        // within the click itself.
        activity.binding.rbMe.performClick();
        assertFalse(EllatiaPlaybackManager.controller.isPlaying());
        activity.binding.rbFeatured.performClick();
        assertTrue(EllatiaPlaybackManager.controller.isPlaying());
    }

    @Test
    public void aSeriesAddedInThePlayerReachesMyList() throws Exception {
        MainActivity activity = openSignedIn("main");
        EllatiaRankingResponse ranking = await(c -> ApiClient.api.getRanking(user.getToken(), "popular", ApiClient.getLocale(), 1, 0, c));
        Ellatia ellatia = ranking.getList().get(0);
        // The series is marked in my list on the client object only; the event must carry that to
        // the main screen, which then has to reach the server for the check below.
        ellatia.getUserEllatia().setInMyList(true);

        // The player emits on the shared flow from its own coroutine; the main screen collects it.
        new Thread(() -> {
            try {
                // emit waits until the main screen collects, and collection runs on the main
                // looper that the test thread idles below; emitting on the test thread would block
                // it before it could idle.
                await(c -> EllatiaEvents.eventFlow.emit(new EllatiaFavoriteEvent(ellatia), c));
            } catch (InterruptedException ignored) {
                // the test fails below
            }
        }).start();
        boolean listed = false;
        for (int i = 0; i < 300 && !listed; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
            CollectionListResponse list = await(c -> ApiClient.api.getMyList(user.getToken(), ApiClient.getLocale(), 20, 0, c));
            listed = list.getList().stream().anyMatch(e -> e.getId().equals(ellatia.getId()));
        }
        assertTrue(listed);
    }

    @Test
    public void aTaskDoneElsewhereShowsClaimWhenTheRewardsTabIsShownAgain() throws Exception {
        MainActivity activity = openSignedIn("tasks");
        activity.binding.rbReward.performClick();
        RewardsFragment rewards = (RewardsFragment) activity.getSupportFragmentManager().findFragmentByTag("f2");
        // Stays -1 until the add-to-my-list task row appears; that index is reused after the tab
        // refreshes.
        int row = -1;
        for (int i = 0; i < 300 && row < 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
            java.util.List<ListItem> items = rewards.rewardAdapter.getCurrentList();
            for (int j = 0; j < items.size(); j++) {
                if (items.get(j) instanceof CoinTaskItem && ((CoinTaskItem) items.get(j)).task.getId().equals("normal_add_my_list")) row = j;
            }
        }
        assertEquals("in_progress", ((CoinTaskItem) rewards.rewardAdapter.getCurrentList().get(row)).task.getStatus());

        // A series goes into My List on the server as the featured feed sends it; the tab is not told.
        EllatiaRankingResponse ranking = await(c -> ApiClient.api.getRanking(user.getToken(), "popular", ApiClient.getLocale(), 1, 0, c));
        Ellatia series = ranking.getList().get(0);
        // Added straight through the API, so nothing tells the rewards tab; only showing the tab
        // again can pick up the new status.
        await(c -> ApiClient.api.addToMyList(user.getToken(), series.getId(), ApiClient.getLocale(), null, null, c));
        activity.binding.rbApp.performClick();
        ShadowLooper.idleMainLooper();
        activity.binding.rbReward.performClick();
        RecyclerView list = rewards.getBinding().getRecyclerView();
        View claim = null;
        for (int i = 0; i < 300 && (claim == null || claim.getVisibility() != View.VISIBLE); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
            // The row may be off screen or not yet bound after the refresh, so it is scrolled to
            // and its holder looked up again on each round.
            list.scrollToPosition(row);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
            claim = holder == null ? null : holder.itemView.findViewById(R.id.coin_task_adapter_17);
        }
        assertEquals(View.VISIBLE, claim.getVisibility());
    }
}
