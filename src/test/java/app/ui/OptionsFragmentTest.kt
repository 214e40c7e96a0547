package app.ui

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.account.AccountViewModel
import app.account.LoginFragment
import app.account.bindGoogle
import app.cache.SessionCache
import app.state.SuccessState
import app.user.GoogleUser
import com.fenvaro.ellatia.App
import com.fenvaro.ellatia.R
import kotlinx.coroutines.runBlocking
import net.veltanix.AppPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.LocalServer

/** J21 logout from the options screen of the me page, against the local server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class OptionsFragmentTest {
    @Before
    fun setUp() {
        LocalServer.get()
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.preferences = app.getSharedPreferences("video_player_prefs", 0)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "options-" + System.nanoTime())
        SessionCache.clearCache()
    }

    @Test
    fun aGoogleAccountLogsOutAfterConfirmingAndTheLoginPageOpens() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val viewModel = ViewModelProvider(activity)[AccountViewModel::class.java]
        AccountViewModel.login(viewModel)
        waitFor { SessionCache.sessionState.value is SuccessState<*> }
        runBlocking { viewModel.bindGoogle(GoogleUser("g-" + System.nanoTime(), "Ann", "", "ann@example.com")) }
        assertTrue(SessionCache.isLoggedIn())

        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, OptionsFragment()).addToBackStack(null).commit()
        waitFor { activity.findViewById<TextView>(R.id.log_out) != null }
        val logOut = activity.findViewById<TextView>(R.id.log_out)!!
        assertEquals(View.VISIBLE, logOut.visibility)
        logOut.performClick()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.event_collector_3) }
        assertFalse(AppPrefs.sp.getBoolean("key_google_bound", true))
        waitFor { activity.supportFragmentManager.fragments.any { it is LoginFragment } }
        assertFalse(SessionCache.hasToken())
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }
}
