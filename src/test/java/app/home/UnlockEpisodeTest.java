/*
 * Robolectric tests that sign a new user in against the local server and unlock episodes of series
 * s03 through EllatiaCacheViewModel. The unlock helper clears the view model's unlockResult and
 * calls unlockEpisode. It then pumps the main looper until a SuccessState lands there and returns
 * the UnlockState it carries. The first test checks a single paid unlock. The second chains four
 * unlocks so the coin balance runs down before the checked one.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubs.server.LocalServer.await;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import app.cache.SessionCache;
import app.player.ScreenRule;
import app.state.SuccessState;

import com.fenvaro.ellatia.entity.Ellatia;
import com.fenvaro.ellatia.entity.User;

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

/** A locked episode is unlocked with coins through the server; short of coins the reply says so (409). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UnlockEpisodeTest {
    private final EllatiaCacheViewModel viewModel = new EllatiaCacheViewModel();
    private final Ellatia series = new Ellatia();

    @Before
    public void login() throws Exception {
        LocalServer.get();
        // AppPrefs.prefs is a static field, so it is pointed at the Robolectric application's
        // preferences file before anything signs in or unlocks.
        AppPrefs.prefs = RuntimeEnvironment.getApplication().getSharedPreferences("video_player_prefs", Context.MODE_PRIVATE);
        // The nanoTime suffix gives each test its own account, so each one starts from a new
        // user's coins rather than a balance spent by an earlier test.
        User user = await(c -> new EllatiaRepository().signInWithCredentials("", "unlock-" + System.nanoTime(), c));
        SessionCache.token = user.getToken();
        series.setId("s03"); // 15 coins an episode; a new user has 50
    }

    @After
    public void clear() {
        ScreenRule.clear(List.of(viewModel));
    }

    private UnlockState unlock(int index) throws InterruptedException {
        // Clearing the result first means the polling loop cannot stop early on the SuccessState
        // left by a previous unlock call.
        viewModel.unlockResult.setValue(null);
        await(c -> UnlockEpisodeKt.unlockEpisode(viewModel, series.getId(), index, c));
        // At most 200 rounds, 25 ms apart (about 5 s), each running pending main-looper work; if
        // no SuccessState ever arrives, the cast and field read below throw.
        for (int i = 0; i < 200 && !(viewModel.unlockResult.getValue() instanceof SuccessState); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return (UnlockState) ((SuccessState<?>) viewModel.unlockResult.getValue()).data;
    }

    @Test
    public void enoughCoinsUnlockAndChargeTheEpisode() throws Exception {
        UnlockState state = unlock(2);
        assertEquals(2, state.episodeIndex);
        assertTrue(state.result.getEnoughCoin());
        // 50 starting coins minus one 15-coin episode leaves 35.
        assertEquals(35, state.result.getTotalCoin());
        assertTrue(state.result.getUnlockedEpisodes().contains(2));
    }

    @Test
    public void tooFewCoinsLeaveTheEpisodeLockedAndSaySo() throws Exception {
        unlock(2);
        unlock(3);
        unlock(4);
        // Episodes 2, 3 and 4 take 45 of the 50 coins, so 5 remain when episode 5 asks for 15.
        UnlockState state = unlock(5);
        assertFalse(state.result.getEnoughCoin());
        assertEquals(15, state.result.getRequiredCoin());
        assertEquals(5, state.result.getTotalCoin());
        assertFalse(state.result.getUnlockedEpisodes().contains(5));
    }
}
