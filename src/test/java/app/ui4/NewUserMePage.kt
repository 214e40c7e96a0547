package app.ui4

import android.os.Looper
import android.provider.Settings
import android.view.View
import app.account.LoginFragment
import app.cache.SessionCache
import app.player.ScreenRule
import app.ui3.ItemHeaderBinding
import com.fenvaro.ellatia.R
import com.fenvaro.ellatia.ui.main.MainActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import qa.AppSettings
import stubs.server.LocalServer

/** The main screen of a new user (a fresh device, no session) on its me tab, as the me page's tests start. */
object NewUserMePage {
    fun open(screens: ScreenRule): HomeFragment {
        LocalServer.get()
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "me-" + System.nanoTime())
        SessionCache.clearCache()
        val activity = screens.open(Robolectric.buildActivity(MainActivity::class.java)).setup().get()
        activity.binding.rbApp.performClick()
        waitFor { (activity.supportFragmentManager.findFragmentByTag("f3") as HomeFragment?)?.let { showsStoredUser(it) } == true }
        return activity.supportFragmentManager.findFragmentByTag("f3") as HomeFragment
    }

    /** The sign-in line opens the login page, whose Google button binds the account (the sign-in stand-in's). */
    fun signInWithGoogle(me: HomeFragment) {
        me.binding.detailText.performClick()
        waitFor { me.requireActivity().findViewById<View>(R.id.login_google) != null }
        me.requireActivity().findViewById<View>(R.id.login_google)!!.performClick()
        waitFor { SessionCache.isGoogleLogin() && me.binding.footerText.text.toString() == "G" && !hasLoginPage(me) }
    }

    fun menuRow(me: HomeFragment, slot: Any?) = (slot as ItemHeaderBinding).root

    fun hasLoginPage(me: HomeFragment) = me.parentFragmentManager.fragments.any { it is LoginFragment }

    /** The me page shows the stored user's id and its name (the guest name for a guest). */
    fun showsStoredUser(me: HomeFragment): Boolean {
        val user = AppSettings.getUser() ?: return false
        val binding = me.binding ?: return false
        val name = if (SessionCache.isGoogleLogin()) user.name else user.guest_name
        return binding.thirdText.text.toString() == "id: " + user.id && binding.footerText.text.toString() == name
    }

    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }
}
