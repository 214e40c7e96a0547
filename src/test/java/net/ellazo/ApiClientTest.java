/*
 * Calls the app's Retrofit API and EllatiaRepository against the server from LocalServer, with a
 * freshly signed-in guest for each test. login stores the new token in SessionCache.token, which
 * the tests pass to ApiClient.api. Every suspending call is run to completion on the test thread
 * through await.
 */
package net.ellazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static stubs.server.LocalServer.await;

import android.app.Application;
import app.cache.SessionCache;
import com.fenvaro.ellatia.entity.CheckIn;
import com.fenvaro.ellatia.entity.DoCheckInResponse;
import com.fenvaro.ellatia.entity.Ellatia;
import com.fenvaro.ellatia.entity.Episodes;
import com.fenvaro.ellatia.entity.UnlockEpisodeResponse;
import com.fenvaro.ellatia.entity.User;
import com.google.gson.Gson;
import java.util.List;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import retrofit2.HttpException;
import stubs.server.LocalServer;

/** The app's API client (ApiClient + EllatiaRepository) against the local stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiClientTest {
    private final EllatiaRepository repo = new EllatiaRepository();

    @Before
    public void login() throws Exception {
        // Must run before any request: on first use it starts the server and sets the
        // ellatia.api.base.url system property to its address.
        LocalServer.get();
        // The nanoTime suffix keeps the name unique, so each test works with a new user who has
        // not spent coins or checked in.
        User user = await(c -> repo.signInWithCredentials("", "api-" + System.nanoTime(), c));
        SessionCache.token = user.getToken();
    }

    @Test
    public void rankingAndEpisodesWithPlayableMedia() throws Exception {
        // Top 3 popular titles, ordered by rank, so views never rise from the first to the second.
        List<Ellatia> top = await(c -> repo.fetchRankingList("popular", 3, c));
        assertEquals(3, top.size());
        assertEquals(1, top.get(0).getRank());
        assertTrue(top.get(0).getViews() >= top.get(1).getViews());
        List<Episodes> episodes = await(c -> repo.fetchEpisodes(top.get(0).getId(), c));
        assertEquals(top.get(0).getEpisodeCount(), episodes.size());
        // The first video source URL of the first episode must answer 200 to a plain OkHttp
        // client.
        Request media = new Request.Builder().url(episodes.get(0).getVideoSources().get(0).getUrl()).build();
        try (Response r = new OkHttpClient().newCall(media).execute()) {
            assertEquals(200, r.code());
        }
    }

    @Test
    public void unlockShortOfCoinsAnswers409WithReply() throws Exception {
        // A new guest has 50 coins; episodes 2..4 of s03 cost 15 each, so episode 5 can't be paid.
        for (int ep = 2; ep <= 4; ep++) {
            // Copied into an effectively final local, because the lambda cannot capture the
            // changing loop variable.
            int index = ep;
            UnlockEpisodeResponse ok = await(c -> ApiClient.api.unlockEpisode(SessionCache.token, "s03", index, c));
            assertTrue(ok.getEnoughCoin());
        }
        try {
            await(c -> ApiClient.api.unlockEpisode(SessionCache.token, "s03", 5, c));
            fail("expected 409");
        } catch (HttpException e) {
            assertEquals(409, e.code());
            // The 409 carries a JSON body in the UnlockEpisodeResponse shape, parsed here with
            // Gson: 5 coins remain, and episodes 1 to 4 are unlocked, episode 1 without being paid
            // for in this test.
            UnlockEpisodeResponse reply = new Gson().fromJson(e.response().errorBody().string(), UnlockEpisodeResponse.class);
            assertFalse(reply.getEnoughCoin());
            assertEquals(5, reply.getTotalCoin());
            assertEquals(List.of(1, 2, 3, 4), reply.getUnlockedEpisodes());
        }
    }

    @Test
    public void badTokenIsRejectedWith401() throws Exception {
        try {
            await(c -> ApiClient.api.getUserInfo("not-a-token", c));
            fail("expected 401");
        } catch (HttpException e) {
            assertEquals(401, e.code());
        }
    }

    @Test
    public void checkInOnceADayAndStatusFlagsTheStreakDay() throws Exception {
        // Check-in goes through the raw API with the token, while the status comes through the
        // repository.
        DoCheckInResponse first = await(c -> ApiClient.api.doCheckIn(SessionCache.token, c));
        assertEquals(1, first.getCurrentStreak());
        CheckIn status = await(c -> repo.getCheckInStatus(c));
        assertTrue(status.getTodayChecked());
        // The first reward entry is today's, matching a streak of 1.
        assertTrue(status.getRewardList().get(0).isToDay());
        assertFalse(status.getRewardList().get(1).isToDay());
        try {
            // A second check-in on the same day is refused with 409.
            await(c -> ApiClient.api.doCheckIn(SessionCache.token, c));
            fail("expected 409");
        } catch (HttpException e) {
            assertEquals(409, e.code());
        }
    }
}
