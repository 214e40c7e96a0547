/*
 * Drives EpisodeSettingsDialog through its three panels on a themed AppCompatActivity. For each
 * panel, pick() opens a fresh sheet, taps the panel, and taps the picker row carrying a given
 * label. The test then checks the value stored in AppPrefs.prefs and the events gathered from
 * EllatiaEvents.eventSender. A collector launched in setUp appends every event to one list, in
 * order, and tearDown cancels it and dismisses every shown dialog. The findList and texts helpers
 * locate the picker's RecyclerView and a row's labels by walking the view tree.
 */
package app.detail2

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.player.ChangeQuality
import app.player.ChangeSpeed
import app.player.ChangeSubtitle
import app.player.EllatiaEvents
import app.player.ScreenRule
import com.fenvaro.ellatia.R
import com.fenvaro.ellatia.entity.Episodes
import com.fenvaro.ellatia.entity.Subtitle
import com.fenvaro.ellatia.entity.VideoSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import net.veltanix.AppPrefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The player's settings sheet opens each picker; a choice is saved and reaches the player's event stream. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EpisodeSettingsSheetTest {
    /**
     * Events are kept in arrival order, because the final assert compares them as an ordered list.
     */
    private val events = ArrayList<Any?>()
    /**
     * The immediate main dispatcher starts the collector at once when launch is called on the main
     * thread, so no events are missed before the first idle.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate)
    private lateinit var activity: AppCompatActivity
    @get:Rule
    val screens = ScreenRule()
    /**
     * The controller is created through the rule while the test instance is being built, so the
     * rule is the one that closes this activity.
     */
    private val controller = screens.open(Robolectric.buildActivity(AppCompatActivity::class.java))
    private val episode = Episodes(index = 1,
        subtitle = listOf(Subtitle("en", "http://127.0.0.1:9/en.vtt"), Subtitle("es", "http://127.0.0.1:9/es.vtt")),
        videoSources = listOf(VideoSource("low", "540p", "u1"), VideoSource("mid", "720p", "u2"), VideoSource("high", "1080p", "u3")))

    @Before
    fun setUp() {
        AppPrefs.prefs = RuntimeEnvironment.getApplication().getSharedPreferences("video_player_prefs", 0)
        // The theme is set on the not-yet-created activity before setup() runs onCreate, so every
        // view made afterwards uses AppTheme.
        controller.get().setTheme(R.style.AppTheme)
        activity = controller.setup().get()
        scope.launch { EllatiaEvents.eventSender.collect { events.add(it) } }
    }

    /** The sheets collect the player's events until closed: close them before the next test (the rule closes the activity). */
    @After
    fun tearDown() {
        scope.cancel()
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
    }

    /**
     * Idles the main looper 20 times with 5 ms sleeps (about 100 ms), so that work handed back to
     * the main thread from elsewhere gets a chance to arrive and run.
     */
    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }

    /** Opens the sheet, taps one of its panels, then taps the picker row showing [row]. */
    private fun pick(panel: Int, row: String): EpisodeSettingsDialog {
        val sheet = EpisodeSettingsDialog(activity, episode)
        sheet.show()
        idle()
        sheet.findViewById<View>(panel)!!.performClick()
        idle()
        // The most recently shown dialog is the picker the panel just opened, and its list is
        // found by depth-first search.
        val list = findList(ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.content)!!)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { row in texts(it) }.performClick()
        idle()
        return sheet
    }

    /**
     * This is a depth-first search. A subtree with no RecyclerView makes the recursive call throw,
     * and runCatching turns that into null so the search moves to the next child. If no child
     * yields a list, firstNotNullOf throws.
     */
    private fun findList(v: View): RecyclerView =
        if (v is RecyclerView) v else (0 until (v as ViewGroup).childCount).map { v.getChildAt(it) }
            .filter { it is ViewGroup }.firstNotNullOf { runCatching { findList(it) }.getOrNull() }

    /**
     * Collects the text of every TextView under v, with children taken in index order.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun speedSubtitleAndQualityChoicesAreSavedAndReachThePlayer() {
        val sheet = pick(R.id.second_panel, "1.5x")
        assertEquals("720p", sheet.binding.secondLabel.text.toString())
        // The default of 1f differs from 1.5f, so the assert fails if the key was never written.
        assertEquals(1.5f, AppPrefs.prefs!!.getFloat("key_speed", 1f))
        pick(R.id.third_panel, "Español")
        assertEquals("es", AppPrefs.prefs!!.getString("subtitle_language", ""))
        // The quality row is picked by its label 540p, but what gets stored is that source's id,
        // low.
        pick(R.id.first_panel, "540p")
        assertEquals("low", AppPrefs.prefs!!.getString("key_quality", ""))
        idle()
        // The filter drops other event types; the three choices must arrive in the order they were
        // tapped.
        assertEquals(listOf(ChangeSpeed(1.5f), ChangeSubtitle(episode.subtitle[1]), ChangeQuality(episode.videoSources[0])),
            events.filter { it is ChangeSpeed || it is ChangeSubtitle || it is ChangeQuality })
    }
}
