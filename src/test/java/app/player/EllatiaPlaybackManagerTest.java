/*
 * Exercises the shared playback manager and its controller under Robolectric, with the API aimed
 * at a local server. The helper builds a series whose episodes each carry three quality sources,
 * then creates the controller, sets the series and binds a pager before idling the main looper.
 * Tests then move the current page and check which pages get player lanes, which positions have
 * prepared media sources, the chosen video and subtitle tracks, the error classification, the
 * saved progress and the watch state stored on the server. The manager is a singleton, so each
 * test releases it afterwards.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.media3.fenvaro.tellato.TellaToController;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.ellatia.entity.Ellatia;
import androidx.media3.common.PlaybackException;
import com.fenvaro.ellatia.entity.Episodes;
import com.fenvaro.ellatia.entity.Subtitle;
import com.fenvaro.ellatia.entity.VideoSource;
import app.cache.SessionCache;
import net.veltanix.AppPrefs;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.LocalServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EllatiaPlaybackManagerTest {
    /**
     * A fresh activity and pager per test instance; the pager becomes the activity's content when
     * a test starts the player.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ViewPager2 pager = new ViewPager2(activity);
    private final EllatiaPlaybackManager manager = EllatiaPlaybackManager.INSTANCE;

    @BeforeClass
    public static void pointTheApiAtTheStandInServer() throws Exception {
        // Starts the local server once for the class, before any test asks for its address.
        LocalServer.get();
    }

    /**
     * Builds series s1 with episodes e1..count, indices from 1, each with low, mid and high
     * sources; for episode 2 the mid URL ends in e2-mid.mp4.
     */
    private static Ellatia series(int count) {
        Ellatia ellatia = new Ellatia();
        ellatia.setId("s1");
        List<Episodes> episodes = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            Episodes episode = new Episodes();
            episode.setId("e" + i);
            episode.setEllatiaId("s1");
            episode.setIndex(i);
            episode.setVideoSources(Arrays.asList(new VideoSource("low", "480p", "http://127.0.0.1:9/e" + i + "-low.mp4"),
                    new VideoSource("mid", "720p", "http://127.0.0.1:9/e" + i + "-mid.mp4"),
                    new VideoSource("high", "1080p", "http://127.0.0.1:9/e" + i + "-high.mp4")));
            episodes.add(episode);
        }
        ellatia.setEpisodes(episodes);
        return ellatia;
    }

    /** Starts the player as PlayFragmentCollector does and returns its controller. */
    private TellaToController start(Ellatia ellatia) {
        AppPrefs.prefs = activity.getSharedPreferences("video_player_prefs", 0);
        activity.setContentView(pager);
        manager.createController(activity);
        manager.setEllatia(ellatia);
        manager.bindViewPager(pager, ellatia);
        shadowOf(Looper.getMainLooper()).idle();
        return EllatiaPlaybackManager.controller;
    }

    /** The page positions whose container gets a lane's views, as EpisodeAdapter registers them. */
    private List<Integer> pagesWithLanes(TellaToController controller, int count) {
        List<Integer> positions = new ArrayList<>();
        for (int position = 0; position < count; position++) {
            FrameLayout page = new FrameLayout(activity);
            controller.attachPlayer(page, position);
            if (page.getChildCount() == 2) positions.add(position);
        }
        return positions;
    }

    @After
    public void tearDown() {
        // Releases the singleton and runs what that posts, so the next test starts with no
        // controller or series.
        manager.release();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playsTheFirstEpisodeOnALaneAndMovesLanesWithThePage() {
        TellaToController controller = start(series(8));
        EllatiaPlaybackManager.play();
        assertTrue(controller.isPlaying());
        // At page 0 of eight, lanes sit on pages 0 to 2; after the move to page 4 they sit on 3 to
        // 5, so they follow the page one each side.
        assertEquals(Arrays.asList(0, 1, 2), pagesWithLanes(controller, 8));

        controller.onCurrentPositionChanged(4);
        assertEquals(Arrays.asList(3, 4, 5), pagesWithLanes(controller, 8));
        assertTrue(controller.isPlaying());
        // With no quality chosen, the selected track is the middle of the three sources.
        assertEquals("mid", controller.selectedVideoTrack().getId());
    }

    @Test
    public void preloadsPreloadRangePlusTwoAroundThePage() {
        TellaToController controller = start(series(12));
        // At page 0 of twelve, sources are prepared up to position 5 and not at 6; after the move
        // to page 6 position 11 is prepared, the same reach ahead.
        assertNotNull(TellaToController.mediaSourceAt(controller, 5));
        assertNull(TellaToController.mediaSourceAt(controller, 6));

        controller.onCurrentPositionChanged(6);
        assertNotNull(TellaToController.mediaSourceAt(controller, 11));
        // Positions left behind keep their prepared sources.
        assertNotNull(TellaToController.mediaSourceAt(controller, 0));
    }

    @Test
    public void unknownQualityFallsBackToTheMiddleTrack() {
        TellaToController controller = start(series(3));
        manager.selectVideoTrack("high");
        assertEquals("high", controller.selectedVideoTrack().getId());
        // The id matches none of low, mid and high, so the selection falls back to mid, the middle
        // track.
        manager.selectVideoTrack("4k");
        assertEquals("mid", controller.selectedVideoTrack().getId());
    }

    @Test
    public void subtitleFollowsTheChoiceAndNullTurnsItOff() {
        Ellatia ellatia = series(2);
        for (Episodes episode : ellatia.getEpisodes()) {
            episode.setSubtitle(Arrays.asList(new Subtitle("en-US", "http://127.0.0.1:9/en.vtt"), new Subtitle("es", "http://127.0.0.1:9/es.vtt")));
        }
        TellaToController controller = start(ellatia);
        // With two subtitles offered, the first one in the list is selected at start.
        assertEquals("en-US", controller.selectedSubtitleTrack().getId());
        controller.selectSubtitleTrack("es");
        assertEquals("es", controller.selectedSubtitleTrack().getId());
        // Reported to the listeners with no track; the wrapper takes that.
        controller.selectSubtitleTrack(null);
        assertNull(controller.selectedSubtitleTrack());
    }

    @Test
    public void onlyCorruptDataCountsAsPoison() {
        TellaToController controller = start(series(1));
        // A malformed-container parse error counts as poison by its error code alone.
        assertTrue(controller.isPoisonError(new PlaybackException("bad", null, PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED)));
        Exception wrapped = new IOException(new RuntimeException(new GeneralSecurityException("bad key")));
        // The security error sits two causes deep under a general IO error and still counts, so
        // the cause chain is searched; a plain network failure does not count.
        assertTrue(controller.isPoisonError(new PlaybackException("io", wrapped, PlaybackException.ERROR_CODE_IO_UNSPECIFIED)));
        assertFalse(controller.isPoisonError(new PlaybackException("net", new IOException(), PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED)));
    }

    @Test
    public void aPageLeftBeforeItsFirstProgressCarriesNoneOfThePreviousEpisodesProgress() {
        TellaToController controller = start(series(5));
        controller.onCurrentPositionChanged(2);
        // Page 2 is episode 3; the second and fourth values give its progress and duration in
        // milliseconds.
        manager.onProgress(2, 12000L, 15000L, 60000L);
        // The viewer swipes on at once: episode 4 has reported no progress of its own yet.
        controller.onCurrentPositionChanged(3);
        shadowOf(Looper.getMainLooper()).idle();
        // Moving to page 3 sets the last episode to index 4 with progress 0, not the 12000 ms of
        // the episode left behind.
        assertEquals(4, EllatiaPlaybackManager.currentEllatia.getUserEllatia().getLastEpisodeIndex());
        assertEquals(0L, EllatiaPlaybackManager.currentEllatia.getUserEllatia().getLastEpisodeProgress());
    }

    @Test
    public void pauseSavesTheWatchStateOnTheServer() throws Exception {
        String base = LocalServer.get().baseUrl();
        // Logs in with a form body; the token from the JSON reply goes into the session cache so
        // the later save and read carry it as a bearer header.
        String login = http("POST", base + "drama/auth/login", "device_id=watch-state-test", null);
        SessionCache.token = JsonParser.parseString(login).getAsJsonObject().get("token").getAsString();
        Ellatia ellatia = series(4);
        // The series and its episodes take id s01, the id whose server copy is read back below.
        ellatia.setId("s01");
        for (Episodes episode : ellatia.getEpisodes()) episode.setEllatiaId("s01");
        // The viewer swipes to the third episode, which starts; the poller reports its progress.
        start(ellatia).onCurrentPositionChanged(2);
        manager.onProgress(2, 12000L, 15000L, 60000L);
        manager.onPause();
        assertFalse(EllatiaPlaybackManager.controller.isPlaying());

        // The save runs on an IO coroutine; the server's copy of the series shows it once done.
        String saved = "";
        // Polls up to 100 times, 100 ms apart, about ten seconds in all, until the saved progress
        // shows; the body is passed as the assertion message so a failure shows what the server
        // held.
        for (int i = 0; i < 100 && !saved.contains("\"last_episode_progress\":12000"); i++) {
            Thread.sleep(100);
            saved = http("GET", base + "drama/api/v1/playlets/s01", null, "Bearer " + SessionCache.token);
        }
        assertTrue(saved, saved.contains("\"last_episode_id\":\"e3\"") && saved.contains("\"last_episode_index\":3"));
        assertTrue(saved, saved.contains("\"last_episode_progress\":12000") && saved.contains("\"last_episode_duration\":60000"));
    }

    /**
     * Sends one request, with a bearer header and a form-encoded UTF-8 body only when given, and
     * returns the reply as UTF-8; an error status makes getInputStream throw, which fails the
     * test.
     */
    private static String http(String method, String url, String form, String auth) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        if (auth != null) connection.setRequestProperty("Authorization", auth);
        if (form != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
