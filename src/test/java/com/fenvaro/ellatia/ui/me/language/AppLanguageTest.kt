/*
 * Walks the language list opened from the me page through every listed translation, checking the
 * title after each recreate a change brings, then checks that the main screen reads in French
 * after a recreate and again after both screens are destroyed and LocaleHelper's in-memory locale
 * is cleared. The @After step clears the process-wide language so later tests start from the
 * default.
 */
package com.fenvaro.ellatia.ui.me.language

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.recyclerview.widget.RecyclerView
import app.player.ScreenRule
import app.player.ui.LocaleHelper
import app.reward.RewardsFragment
import app.ui3.ItemHeaderBinding
import app.ui4.HomeFragment
import com.fenvaro.ellatia.R
import com.fenvaro.ellatia.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import stubs.server.LocalServer

/** A language tapped in the me page's language list is the language of the main screen, also after a restart. */
@RunWith(RobolectricTestRunner::class)
class AppLanguageTest {
    @get:Rule
    val screens = ScreenRule()

    /** The picked language lives in statics (LocaleHelper, AppCompatDelegate) that outlive the test. */
    @After
    fun forgetLanguage() {
        // Both holders are process-wide and would otherwise carry French into the next test.
        LocaleHelper.currentLocale = null
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
    }

    @Test
    fun aPickedLanguageIsTheMainScreensLanguageAfterARestartToo() {
        LocalServer.get()
        val main = screens.open(Robolectric.buildActivity(MainActivity::class.java)).setup()
        main.get().binding.rbApp.performClick()
        ShadowLooper.idleMainLooper()
        // rbApp shows page 3, tagged f3, a HomeFragment holding the me page's menu; its second
        // slot's header starts the language list.
        val me = main.get().supportFragmentManager.findFragmentByTag("f3") as HomeFragment
        (me.binding.slotTwo as ItemHeaderBinding).root.performClick()
        // The language screen is built from the intent the main screen started, so it gets the
        // same extras a real tap gives.
        val languages = screens.open(Robolectric.buildActivity(LanguageActivity::class.java, shadowOf(main.get()).nextStartedActivity)).setup()
        // The list's title in each language, French last; the system recreates the open screens
        // when the app's language changes.
        val title = linkedMapOf("es" to "Idioma", "pt-BR" to "Idioma", "de" to "Sprache", "id" to "Bahasa", "ja" to "言語",
            "ko" to "언어", "zh-CN" to "语言", "zh-TW" to "語言", "en-US" to "Language", "fr" to "Langue")
        // linkedMapOf keeps insertion order, so French is picked last and stays the app's language
        // for the checks after the loop.
        for ((code, text) in title) {
            val list = languages.get().findViewById<RecyclerView>(R.id.recycler_history)!!
            val index = LocaleHelper.languages.indexOfFirst { it.code == code }
            list.scrollToPosition(index)
            ShadowLooper.idleMainLooper()
            list.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
            ShadowLooper.idleMainLooper()
            // The test recreates the screen as the system would after the change, so the title is
            // read with the new language's resources.
            languages.recreate()
            ShadowLooper.idleMainLooper()
            assertEquals(code, text, languages.get().findViewById<TextView>(R.id.tv_title)!!.text.toString())
        }
        main.recreate()
        assertFrench(main)

        // A restart: the screens and the process's state are gone, the saved choice stays.
        languages.pause().stop().destroy()
        main.pause().stop().destroy()
        // Clearing the in-memory locale leaves only the saved choice to bring French back on the
        // new main screen.
        LocaleHelper.currentLocale = null
        assertFrench(screens.open(Robolectric.buildActivity(MainActivity::class.java)).setup())
    }

    /** The main screen's tabs, the me page's menu and the rewards page read in French. */
    private fun assertFrench(main: ActivityController<MainActivity>) {
        val screen = main.get()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("Accueil", "À la une", "Récompenses", "Moi"),
            listOf(screen.binding.rbMe, screen.binding.rbFeatured, screen.binding.rbReward, screen.binding.rbApp).map { it.text.toString() })
        val me = texts((screen.supportFragmentManager.findFragmentByTag("f3") as HomeFragment).requireView())
        assertTrue(me.toString(), me.containsAll(listOf("Langue", "Ma liste", "J'aime", "Paramètres", "Historique")))
        val rewards = texts((screen.supportFragmentManager.findFragmentByTag("f2") as RewardsFragment).requireView())
        assertTrue(rewards.toString(), rewards.containsAll(listOf("Récompenses", "Recharger")))
    }

    /**
     * Collects the text of every TextView, buttons included, by walking children depth-first;
     * other views add nothing, so containsAll only checks that the listed words appear somewhere.
     */
    private fun texts(view: View): Set<String> = when (view) {
        is TextView -> setOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }.toSet()
        else -> emptySet()
    }
}
