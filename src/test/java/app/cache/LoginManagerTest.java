/*
 * Runs LoginManager.login against the local server with a fixed ANDROID_ID and checks where the
 * session ends up: SessionCache's token and state, the User stored by AppSettings, and the
 * key_token preference. LocalServer.await passes each call a callback c and returns the value
 * delivered to it. setUp clears SessionCache first, so each test begins with a server sign-in
 * rather than a restored session.
 */
package app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static stubs.server.LocalServer.await;

import android.app.Application;
import android.provider.Settings;
import app.state.SuccessState;
import com.fenvaro.ellatia.entity.Ellatia;
import com.fenvaro.ellatia.entity.User;
import java.util.List;
import java.util.stream.Collectors;
import net.ellazo.EllatiaRepository;
import net.veltanix.AppPrefs;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import qa.AppSettings;
import stubs.server.LocalServer;

/** Guest login and session/caches, through LoginManager and SessionCache against the local server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginManagerTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        LocalServer.get();
        app = RuntimeEnvironment.getApplication();
        // AppPrefs is reached through INSTANCE from Java. Its store must be set before login
        // writes key_token.
        AppPrefs.INSTANCE.setPreferences(app.getSharedPreferences("video_player_prefs", 0));
        // The guest identity; the first test's last step relies on this id staying the same across
        // its three logins.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-42");
        SessionCache.clearCache();
    }

    @Test
    public void guestLoginByDeviceIdSavesTokenAndUser() throws Exception {
        await(c -> LoginManager.INSTANCE.login(app, c));
        User user = AppSettings.getUser();
        // The token is stored in three places (SessionCache, the user and key_token) and all must
        // agree.
        assertTrue(SessionCache.token.startsWith("guest_"));
        assertEquals(SessionCache.token, user.getToken());
        assertEquals(SessionCache.token, AppPrefs.prefs.getString("key_token", ""));
        assertTrue(SessionCache.sessionState.getValue() instanceof SuccessState);
        // A later start restores the saved session instead of signing in again.
        String token = SessionCache.token;
        // The token is blanked but the saved user remains, so the next login must recover the
        // token from saved state rather than keep the one in memory.
        SessionCache.token = "";
        SessionCache.resetSession();
        await(c -> LoginManager.INSTANCE.login(app, c));
        assertEquals(token, SessionCache.token);
        // Signing in again with the same device id gives the same account.
        SessionCache.clearCache();
        // clearCache also removes the stored user, as the second test checks, so this login
        // reaches the server again with the same device id.
        await(c -> LoginManager.INSTANCE.login(app, c));
        assertEquals(user.getId(), AppSettings.getUser().getId());
    }

    @Test
    public void clearCacheDropsCachedListsAndSession() throws Exception {
        await(c -> LoginManager.INSTANCE.login(app, c));
        List<Ellatia> hot = await(c -> new EllatiaRepository().fetchPlaylets("hot", 3, c));
        CacheRepository.saveHot(hot);
        // Compares by id, so the check does not depend on how Ellatia defines equality.
        assertEquals(ids(hot), ids(CacheRepository.getList("cache_home_hot")));
        SessionCache.clearCache();
        // A single clearCache empties the cached list, the stored user and the token, which
        // becomes "" rather than null.
        assertNull(CacheRepository.getList("cache_home_hot"));
        assertNull(AppSettings.getUser());
        assertEquals("", SessionCache.token);
    }

    private static List<String> ids(List<Ellatia> l) {
        return l.stream().map(Ellatia::getId).collect(Collectors.toList());
    }
}
