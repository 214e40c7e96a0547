/*
 * Drives the settings page's two account actions on the main screen. confirmOnSettings opens the
 * me page through NewUserMePage, binds Google, opens Settings from the menu and confirms the
 * chosen row. It returns the page and the Google user's id. Each test waits for its action's
 * toast, then passes both to endsOnANewGuest, which checks that the session fell back to a guest
 * with a different id.
 */
package app.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.cache.SessionCache
import app.player.ScreenRule
import app.ui4.HomeFragment
import app.ui4.NewUserMePage
import com.fenvaro.ellatia.App
import com.fenvaro.ellatia.R
import net.veltanix.AppPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import qa.AppSettings

/**
 * The settings page of the me page, after a Google sign-in on the main screen: logging out or
 * deleting the account closes the page, drops the session and leaves the me page on a new guest.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class OptionsFragmentTest {
    /**
     * Passed to NewUserMePage.open, which opens the main screen through it.
     */
    @get:Rule val screens = ScreenRule()

    @Test
    fun logoutClosesSettingsAndTheMePageShowsANewGuest() {
        val (me, google) = confirmOnSettings(R.id.log_out)
        NewUserMePage.waitFor { ShadowToast.getTextOfLatestToast() == me.getString(R.string.event_collector_3) }
        // Logout also clears the Google-bound flag; reading it with a default of true makes a
        // missing key fail as well as a stored true.
        assertFalse(AppPrefs.sp.getBoolean("key_google_bound", true))
        endsOnANewGuest(me, google)
    }

    @Test
    fun deleteClosesSettingsAndTheMePageShowsTheNewGuestsNameAndId() {
        val (me, google) = confirmOnSettings(R.id.delete_account)
        NewUserMePage.waitFor { ShadowToast.getTextOfLatestToast() == me.getString(R.string.event_collector_2) }
        endsOnANewGuest(me, google)
    }

    /** Signs in with Google on the me page, opens Settings and confirms the row [row]. */
    private fun confirmOnSettings(row: Int): Pair<HomeFragment, String> {
        val me = NewUserMePage.open(screens)
        NewUserMePage.signInWithGoogle(me)
        // The Google account's id is taken before the action so endsOnANewGuest can check that the
        // guest afterwards has another one.
        val google = AppSettings.getUser()!!.id
        NewUserMePage.menuRow(me, me.binding.slotSeven).performClick()
        // Idling the main looper lets the settings page open before its row is looked up in the
        // activity.
        shadowOf(Looper.getMainLooper()).idle()
        val button = me.requireActivity().findViewById<TextView>(row)!!
        assertEquals(View.VISIBLE, button.visibility)
        // The click opens a confirmation AlertDialog, and its positive button starts the action.
        button.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        return me to google
    }

    private fun endsOnANewGuest(me: HomeFragment, google: String) {
        // First waits for the settings page to leave the fragment manager, then for the me page to
        // show the stored user while no Google login is active.
        NewUserMePage.waitFor { me.parentFragmentManager.fragments.none { it is OptionsFragment } }
        NewUserMePage.waitFor { NewUserMePage.showsStoredUser(me) && !SessionCache.isGoogleLogin() }
        val guest = AppSettings.getUser()!!
        assertNotEquals(google, guest.id)
        // The stored guest's token is the one the session now uses.
        assertEquals(guest.token, SessionCache.token)
        // A guest's footer reads "Guest " followed by its id, for example "Guest 42" for id 42.
        assertEquals("Guest " + guest.id, me.binding.footerText.text.toString())
        assertEquals(View.VISIBLE, me.binding.detailText.visibility)
        // No login page is left over the me page.
        assertFalse(NewUserMePage.hasLoginPage(me))
    }
}
