/*
 * Checks the detail tab of the info sheet. Its title comes from the fragment's arguments, while
 * the synopsis and the watched-up-to line come from the series set as playing in
 * EllatiaPlaybackManager. The series and the preferences are set before the fragment is added,
 * because commitNow builds its view right away.
 */
package app.detail

import android.app.Application
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.player.EllatiaPlaybackManager
import com.fenvaro.ellatia.R
import com.fenvaro.ellatia.entity.Ellatia
import net.veltanix.AppPrefs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Info sheet, detail tab: the sheet's own values win, the playing series fills the rest. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeaturedEllatiaFragmentTest {
    @Test
    fun argumentsOverrideAndThePlayingSeriesFillsTheGaps() {
        // Points AppPrefs at a preferences file of the test Application before any view reads it.
        AppPrefs.preferences = RuntimeEnvironment.getApplication().getSharedPreferences("video_player_prefs", 0)
        val series = Ellatia()
        series.id = "s01"
        series.title = "Series title"
        series.introduction = "Series synopsis"
        series.userEllatia.lastEpisodeIndex = 4
        EllatiaPlaybackManager.setEllatia(series)
        val fragment = FeaturedEllatiaFragment()
        // Only the title is passed as an argument, so the synopsis has to come from the playing
        // series.
        fragment.arguments = Bundle().apply { putString("featured_ellatia_title", "Episode's series") }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val root = fragment.requireView()
        assertEquals("Episode's series", root.findViewById<TextView>(R.id.missing_id_33)!!.text.toString())
        assertEquals("Series synopsis", root.findViewById<TextView>(R.id.missing_id_25)!!.text.toString())
        // The series' lastEpisodeIndex of 4 is shown as "Watched up to episode 4".
        assertEquals("Watched up to episode 4", root.findViewById<TextView>(R.id.missing_id_30)!!.text.toString())
    }
}
