/*
 * Tests AccountViewModel and its companion calls (login, logout, resetAccount, googleLogin)
 * against the local server, reading results from the view model's state holders and from
 * AppSettings, SessionCache and AppPrefs. setUp gives each test a new ANDROID_ID and an empty
 * session cache, so no test picks up another's device id or saved session. guest() is the shared
 * first step: it logs in and waits until the session state reports success. Results arrive through
 * work posted to the main thread, so waitFor runs the Robolectric main looper while it polls.
 */
package app.account

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import app.cache.SessionCache
import app.player.ScreenRule
import app.state.Error
import app.state.SuccessState
import com.fenvaro.ellatia.App
import com.fenvaro.ellatia.R
import com.fenvaro.ellatia.entity.User
import kotlinx.coroutines.runBlocking
import net.ellazo.ApiClient
import net.ellazo.EllatiaRepository
import net.veltanix.AppPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import qa.AppSettings
import stubs.server.LocalServer
import stubs.signin.CredentialManagerShadow

/** Guest login retry, me page data, logout, reset, Google login: AccountViewModel against the local server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AccountViewModelTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own view model, which
     * clear() hands to ScreenRule.clear afterwards.
     */
    private val viewModel = AccountViewModel()
    /**
     * Set in setUp; the reset test sends it with the old token, so the rejection there is about
     * the token and not the device.
     */
    private lateinit var device: String

    @Before
    fun setUp() {
        LocalServer.get()
        val app = RuntimeEnvironment.getApplication()
        // AppPrefs must point at a real store before any login, because the assertions below read
        // key_google_id and key_google_bound through AppPrefs.sp.
        AppPrefs.preferences = app.getSharedPreferences("video_player_prefs", 0)
        // nanoTime makes the id unique per test, for example "account-" followed by the current
        // nanosecond count.
        device = "account-" + System.nanoTime()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, device)
        // Without this, a login could restore a user saved by an earlier test instead of signing
        // this device in.
        SessionCache.clearCache()
    }

    @After
    fun clear() = ScreenRule.clear(listOf(viewModel))

    /**
     * Returns the user that login stored; the !! fails the test if the session succeeded but no
     * user was saved.
     */
    private fun guest(): User {
        AccountViewModel.login(viewModel)
        waitFor { SessionCache.sessionState.value is SuccessState<*> }
        return AppSettings.getUser()!!
    }

    @Test
    fun guestLoginShowsTheUserAndItsCoinsFromUserInfo() {
        val user = guest()
        waitFor { viewModel.userInfo.value is SuccessState<*> }
        // userState carries the User itself, while userInfo carries only the coin count compared
        // below.
        assertEquals(user.id, ((viewModel.userState.value as SuccessState<*>).data as User).id)
        // This asks the server directly with the same token, so the view model's coin value is
        // checked against the server's own answer.
        val info = runBlocking { ApiClient.api.getUserInfo(SessionCache.token) }
        assertEquals(info.coin, (viewModel.userInfo.value as SuccessState<*>).data)
    }

    @Test
    fun aRejectedStoredTokenIsDroppedAndTheDeviceSignsInAgain() {
        val user = guest()
        // Only the token is replaced. resetSession then leaves this stored user in place, so the
        // next login first tries the rejected token.
        AppSettings.saveUser(user.copy(token = "expired"))
        SessionCache.resetSession()
        AccountViewModel.login(viewModel)
        waitFor { SessionCache.sessionState.value is SuccessState<*> }
        // The account id is unchanged because the retry signs in by the same device id. A new
        // token shows that the "expired" one was dropped.
        assertEquals(user.id, AppSettings.getUser()!!.id)
        assertNotEquals("expired", SessionCache.token)
    }

    @Test
    fun googleLoginOnTheLoginPageBindsTheGuestToTheGoogleAccount() {
        val user = guest()
        val account = CredentialManagerShadow.google
        CredentialManagerShadow.google = "g-" + System.nanoTime()
        // A real activity is needed because googleLogin runs with it and the error text is read
        // through its getString.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        viewModel.googleLogin(activity)
        waitFor { viewModel.googleLoginState.value is SuccessState<*> }
        assertEquals(user.id, AppSettings.getUser()!!.id)
        // The guest's id is kept, so the Google account was bound to the existing user rather than
        // replacing it.
        assertTrue(SessionCache.isGoogleLogin())
        assertEquals(CredentialManagerShadow.google, AppPrefs.sp.getString("key_google_id", ""))
        // No account offered: the sign-in's own listener reports the login page's message.
        CredentialManagerShadow.google = ""
        viewModel.googleLogin(activity)
        waitFor { viewModel.googleLoginState.value is Error }
        assertEquals(activity.getString(R.string.google_login_failed), (viewModel.googleLoginState.value as Error).message)
        CredentialManagerShadow.google = account
    }

    @Test
    fun logoutSucceedsAndForgetsTheGoogleBinding() {
        guest()
        // The check below reads with a default of true, so a removed key would still fail; only a
        // stored false passes.
        AppPrefs.sp.edit().putBoolean("key_google_bound", true).apply()
        AccountViewModel.logout(viewModel)
        waitFor { viewModel.logoutState.value is SuccessState<*> }
        assertFalse(AppPrefs.sp.getBoolean("key_google_bound", true))
    }

    @Test
    fun resetGivesThisDeviceAFreshAccount() {
        val old = guest()
        AccountViewModel.resetAccount(viewModel)
        waitFor { viewModel.resetAccountState.value is SuccessState<*> }
        val fresh = AppSettings.getUser()!!
        assertNotEquals(old.id, fresh.id)
        // The old session no longer opens anything.
        val rejected = runCatching { runBlocking { EllatiaRepository().googleLogin(old.token, device) } }
        // runCatching turns the exception thrown inside runBlocking into a failed Result, so a
        // rejection of the old token shows up as isFailure.
        assertTrue(rejected.isFailure)
    }

    @Test
    fun resetWithoutAStoredUserReportsAnError() {
        // No guest() call here, and setUp cleared the cache, so no user is stored when reset runs.
        AccountViewModel.resetAccount(viewModel)
        waitFor { viewModel.resetAccountState.value is Error }
        assertEquals("User not found", (viewModel.resetAccountState.value as Error).message)
    }

    /**
     * Polls for up to 10 seconds. Each round runs all pending main-looper tasks, then sleeps 20 ms
     * so background calls can post their results.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Checked once more after the loop, so a condition that became true in the last round
        // still passes.
        assertTrue("timed out", condition())
    }
}
