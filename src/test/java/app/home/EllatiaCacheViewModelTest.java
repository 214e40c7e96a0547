/*
 * Runs EllatiaCacheViewModel against the local server. Before each test a unique user signs in and
 * the token is stored in SessionCache. View models come from make(), which records them so that
 * clear() can hand them all to ScreenRule.clear after the test. awaitRow polls a row's state flow,
 * idling the main looper, until it holds a SuccessState. One test loads the four rows and then
 * reloads from the cache; the other checks that a failed refresh gives an Error without a cache
 * but a success with one.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubs.server.LocalServer.await;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import app.cache.CacheRepository;
import app.cache.SessionCache;
import app.player.ScreenRule;
import app.state.Error;
import app.state.LoadingState;
import app.state.SuccessState;

import com.fenvaro.ellatia.entity.Ellatia;
import com.fenvaro.ellatia.entity.User;

import java.util.ArrayList;
import java.util.List;

import net.ellazo.EllatiaRepository;
import net.veltanix.AppPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.LocalServer;

/** The four home rows load from the server, are cached, and show from the cache first next time. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EllatiaCacheViewModelTest {
    @Before
    public void login() throws Exception {
        LocalServer.get();
        AppPrefs.prefs = RuntimeEnvironment.getApplication().getSharedPreferences("video_player_prefs", Context.MODE_PRIVATE);
        // The second argument is made unique with System.nanoTime(), so each test signs in as a
        // fresh user. await turns the callback into a returned User.
        User user = await(c -> new EllatiaRepository().signInWithCredentials("", "home-" + System.nanoTime(), c));
        SessionCache.token = user.getToken();
    }

    private final List<EllatiaCacheViewModel> made = new ArrayList<>();

    private EllatiaCacheViewModel make() {
        EllatiaCacheViewModel viewModel = new EllatiaCacheViewModel();
        made.add(viewModel);
        return viewModel;
    }

    @After
    public void clear() {
        ScreenRule.clear(made);
    }

    /**
     * Makes up to 200 tries 25 ms apart, about 5 s in all. If the row is still not a SuccessState
     * after that, the cast throws and the test fails.
     */
    private static List<?> awaitRow(kotlinx.coroutines.flow.MutableStateFlow<?> row) throws InterruptedException {
        for (int i = 0; i < 200 && !(row.getValue() instanceof SuccessState); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return (List<?>) ((SuccessState<?>) row.getValue()).data;
    }

    @Test
    public void rowsLoadFromServerThenFromCacheFirst() throws Exception {
        // A first start: no cached rows (a home screen of an earlier test may still be saving its own).
        for (String key : List.of("cache_home_recommend", "cache_home_hot", "cache_home_new", "cache_home_ranking")) AppPrefs.remove(key);
        EllatiaCacheViewModel viewModel = make();
        viewModel.loadHomeCategories();
        // The hot row is still LoadingState straight after the call, before any idling, because
        // the cache was emptied above.
        assertEquals(LoadingState.INSTANCE, viewModel.hotPlaylets.getValue());
        assertEquals(5, awaitRow(viewModel.recommendPlaylets).size());
        assertEquals(5, awaitRow(viewModel.newPlaylets).size());
        assertEquals(10, awaitRow(viewModel.rankingPlaylets).size());
        List<?> hot = awaitRow(viewModel.hotPlaylets);
        assertEquals(5, hot.size());
        // The first hot entry has at least as many views as the second.
        assertTrue(((Ellatia) hot.get(0)).getViews() >= ((Ellatia) hot.get(1)).getViews());
        assertNotNull(CacheRepository.getList("cache_home_hot"));

        EllatiaCacheViewModel next = make();
        next.loadHomeCategories();
        // No idling happens here, so the second view model must take the hot row from the cache
        // straight away, and it must equal the list the first one loaded.
        assertEquals(hot, ((SuccessState<?>) next.hotPlaylets.getValue()).data);
    }

    @Test
    public void failedRefreshShowsErrorOnlyWithoutCache() throws Exception {
        // With this token, the refresh requests of the view models below fail.
        SessionCache.token = "not-a-token";
        EllatiaCacheViewModel cold = make();
        cold.loadHomeCategories();
        for (int i = 0; i < 200 && !(cold.hotPlaylets.getValue() instanceof Error); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(cold.hotPlaylets.getValue() instanceof Error);

        // Even an empty list saved as the hot cache is enough to give a SuccessState after about 1
        // s of idling (40 × 25 ms), despite the failing refresh.
        CacheRepository.saveHot(java.util.Collections.emptyList());
        EllatiaCacheViewModel warm = make();
        warm.loadHomeCategories();
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(warm.hotPlaylets.getValue() instanceof SuccessState);
    }
}
