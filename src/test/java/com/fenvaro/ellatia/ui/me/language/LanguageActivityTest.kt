/*
 * Opens the language list on the real App, taps French and checks that the choice is saved in
 * preferences, applied as the application locales and reported back by LocaleHelper. The @After
 * step closes the screen and clears both process-wide locale holders.
 */
package com.fenvaro.ellatia.ui.me.language

import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.recyclerview.widget.RecyclerView
import app.player.ui.LocaleHelper
import com.fenvaro.ellatia.App
import com.fenvaro.ellatia.R
import net.veltanix.AppPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The language list applies and saves the language tapped. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class LanguageActivityTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own controller, which close()
     * takes through pause, stop and destroy.
     */
    private val controller = Robolectric.buildActivity(LanguageActivity::class.java)

    /** The picked language lives in statics (LocaleHelper, AppCompatDelegate): undo it and close the screen. */
    @After
    fun close() {
        controller.pause().stop().destroy()
        LocaleHelper.currentLocale = null
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
    }

    @Test
    fun tappingALanguageAppliesAndSavesIt() {
        // Preferences are bound before setup, since the tap writes the choice through AppPrefs.
        AppPrefs.preferences = RuntimeEnvironment.getApplication().getSharedPreferences("video_player_prefs", 0)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_history)!!
        val index = LocaleHelper.languages.indexOfFirst { it.code == "fr" }
        // A holder exists only for laid-out rows, so the row is scrolled into view and the looper
        // idled before the click.
        list.scrollToPosition(index)
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Besides the language code, a switching flag is saved as true.
        assertEquals("fr", AppPrefs.sp.getString("key_app_language", null))
        assertTrue(AppPrefs.sp.getBoolean("key_language_switching", false))
        assertEquals("fr", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        assertEquals("fr", LocaleHelper.getLanguageTag())
    }
}
