package app.ui4

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.account.AccountViewModel
import app.cache.SessionCache
import app.dialogs.ExitRateDialogFragment
import app.player.ScreenRule
import app.ui.OptionsFragment
import app.state.SuccessState
import com.fenvaro.ellatia.App
import com.fenvaro.ellatia.R
import kotlinx.coroutines.runBlocking
import net.ellazo.ApiClient
import net.veltanix.AppPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import qa.AppSettings
import stubs.server.LocalServer

/**
 * The me page shows the server's user and its coins. On the main screen as a new user: its
 * menu's Rate us, Back over the pages it opens, and Google sign-in in a plain run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MePageTest {
    @get:Rule val screens = ScreenRule()

    @Test
    fun theMePageShowsTheSignedInUserAndItsCoins() {
        LocalServer.get()
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.preferences = app.getSharedPreferences("video_player_prefs", 0)
        // A new Android ID each run, since the login sends it; the nanoTime suffix keeps ids from
        // repeating between tests.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "me-" + System.nanoTime())
        // Drops any session an earlier test left, so the login below starts from nothing.
        SessionCache.clearCache()
        val controller = screens.open(Robolectric.buildActivity(AppCompatActivity::class.java))
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        AccountViewModel.login(ViewModelProvider(activity)[AccountViewModel::class.java])
        // The login ends asynchronously; waitFor idles the main looper until the session state is
        // a SuccessState.
        waitFor { SessionCache.sessionState.value is SuccessState<*> }
        val user = AppSettings.getUser()!!
        // Coins come from the API with the session's token, so the page is compared with the
        // server's value.
        val coins = runBlocking { ApiClient.api.getUserInfo(SessionCache.token) }.coin

        // commit, not commitNow: the fragment's views appear on a later looper turn, so the
        // lookups below allow null until they exist.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, HomeFragment()).commit()
        waitFor { activity.findViewById<TextView>(R.id.home_fragment_21)?.text?.toString() == "id: " + user.id }
        waitFor { activity.findViewById<TextView>(R.id.home_fragment_19)?.text?.toString() == coins.toString() }
    }

    @Test
    fun rateUsThanksAndLeavesTheAppOpen() {
        val me = NewUserMePage.open(screens)
        NewUserMePage.menuRow(me, me.binding.slotSix).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The rate dialog is found by the tag it is shown with.
        val dialog = (me.parentFragmentManager.findFragmentByTag("Y9.e_") as ExitRateDialogFragment).requireView()
        dialog.findViewById<View>(R.id.star_three)!!.performClick()
        dialog.findViewById<View>(R.id.rate_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Three stars and Rate show a thank-you toast, close the dialog and leave the activity
        // running.
        assertEquals(me.getString(R.string.exit_rate_dialog_fragment_2), ShadowToast.getTextOfLatestToast())
        assertNull(me.parentFragmentManager.findFragmentByTag("Y9.e_"))
        assertFalse(me.requireActivity().isFinishing)
    }

    @Test
    fun backClosesTheSettingsAndLoginPagesBeforeAskingToExit() {
        val me = NewUserMePage.open(screens)
        val activity = me.requireActivity()
        NewUserMePage.menuRow(me, me.binding.slotSeven).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(me.parentFragmentManager.fragments.any { it is OptionsFragment })
        // Back goes through the activity's OnBackPressedDispatcher, as a system Back press does;
        // this first press pops Settings.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(me.parentFragmentManager.fragments.any { it is OptionsFragment })

        // detailText is the sign-in line, and tapping it opens the login page.
        me.binding.detailText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(NewUserMePage.hasLoginPage(me))
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(NewUserMePage.hasLoginPage(me))
        // Closing the login page does not ask for a rating yet.
        assertNull(me.parentFragmentManager.findFragmentByTag("Y9.e_"))
        assertFalse(activity.isFinishing)
        // With nothing left on top, Back asks for a rating before exiting.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(me.parentFragmentManager.findFragmentByTag("Y9.e_"))
    }

    @Test
    fun signInWithGoogleBindsTheAccountInAPlainRun() {
        val me = NewUserMePage.open(screens)
        val guest = AppSettings.getUser()!!
        NewUserMePage.signInWithGoogle(me)
        // Binding Google keeps the guest's user id: the account is linked, not replaced.
        assertEquals(guest.id, AppSettings.getUser()!!.id)
        assertTrue(AppPrefs.sp.getBoolean("key_google_bound", false))
        // The sign-in line hides once the account is bound.
        assertEquals(View.GONE, me.binding.detailText.visibility)
    }

    /**
     * Idles the main looper every 20 ms of real time for up to ten seconds, then fails with "timed
     * out" if the condition still does not hold.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }
}
