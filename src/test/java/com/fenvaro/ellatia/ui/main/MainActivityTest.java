package com.fenvaro.ellatia.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static stubs.server.LocalServer.await;

import app.cache.SessionCache;
import app.player.EllatiaEvents;
import app.player.EllatiaFavoriteEvent;
import app.player.ScreenRule;
import app.reward.RewardsFragment;

import com.fenvaro.ellatia.entity.CollectionListResponse;
import com.fenvaro.ellatia.entity.Ellatia;
import com.fenvaro.ellatia.entity.EllatiaRankingResponse;
import com.fenvaro.ellatia.entity.User;
import com.fenvaro.ellatia.ui.featured.FeaturedFragment;

import net.ellazo.ApiClient;
import net.ellazo.EllatiaApi2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.LocalServer;

/** J2: the main screen's tabs and pager, and the player's my-list action handed on by it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** The player's event flow keeps no buffer: a screen left open would hold every later emit. */
    @Rule
    public final ScreenRule screens = new ScreenRule();

    @Test
    public void tabsAndPagesStayInStep() throws Exception {
        LocalServer.get();
        MainActivity activity = screens.open(Robolectric.buildActivity(MainActivity.class)).setup().get();
        assertEquals(4, activity.binding.viewPager.getAdapter().getItemCount());

        activity.binding.rbReward.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, activity.binding.viewPager.getCurrentItem());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("f2") instanceof RewardsFragment);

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
        screen.recreate();
        ShadowLooper.idleMainLooper();
        FeaturedFragment featured = (FeaturedFragment) screen.get().getSupportFragmentManager().findFragmentByTag("f1");
        assertNotNull(featured.getControllerFactory());
        assertNotNull(featured.getCallbacks());
    }

    @Test
    public void aSeriesAddedInThePlayerReachesMyList() throws Exception {
        LocalServer.get();
        User user = await(c -> new EllatiaApi2().signInWithCredentials("", "main-" + System.nanoTime(), c));
        SessionCache.onLoginSuccess(user);
        MainActivity activity = screens.open(Robolectric.buildActivity(MainActivity.class)).setup().get();
        EllatiaRankingResponse ranking = await(c -> ApiClient.api.getRanking(user.getToken(), "popular", ApiClient.getLocale(), 1, 0, c));
        Ellatia ellatia = ranking.getList().get(0);
        ellatia.getUserEllatia().setInMyList(true);

        // The player emits on the shared flow from its own coroutine; the main screen collects it.
        new Thread(() -> {
            try {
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
}
