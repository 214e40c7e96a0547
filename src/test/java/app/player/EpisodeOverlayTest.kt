/*
 * Checks the overlay drawn over a playing episode under Robolectric. The helper saves a speed of
 * 1.5 in the prefs, inflates the overlay layout in a themed activity and builds the overlay for
 * position 1, the second episode, whose linked series has its own title and one tag. Tests read
 * the texts and tag views, feed play-state changes by episode index, and hold and lift a touch on
 * the control root. Releasing the overlay takes it off the playback manager's listeners.
 */
package app.player

import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.fenvaro.ellatia.R
import com.fenvaro.ellatia.entity.Ellatia
import com.fenvaro.ellatia.entity.Episodes
import com.fenvaro.ellatia.entity.FavoriteEllatia
import com.fenvaro.ellatia.entity.Tag
import net.veltanix.AppPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The overlay over a playing episode: its texts and tag row, and the long-press 2x boost. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EpisodeOverlayTest {
    private val looper get() = shadowOf(Looper.getMainLooper())

    private fun overlay(): EpisodeOverlay {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        AppPrefs.prefs = activity.getSharedPreferences("video_player_prefs", 0)
        // The speed is saved before the overlay is built, so it is the value the overlay holds as
        // its playback speed during a boost.
        AppPrefs.prefs!!.edit().putFloat("key_speed", 1.5f).commit()
        val root = LayoutInflater.from(activity).inflate(R.layout.layout_episode_overlay, null) as ViewGroup
        activity.setContentView(root)
        // The episode has its own series title, yet the title expected on screen is the linked
        // series' one.
        val episode = Episodes(id = "e3", index = 3, ellatiaTitle = "Own title",
            ellatia = FavoriteEllatia(title = "Linked title", tags = listOf(Tag(slug = "ceo"))))
        val series = Ellatia(id = "s1", title = "Series", introduction = "Series intro",
            tags = listOf(Tag(slug = "series-tag")), episodes = listOf(Episodes(index = 1), episode))
        val overlay = EpisodeOverlay(root, series, 1, null)
        // Each idle runs the tasks queued at that moment, so tasks posted by those tasks run on a
        // following pass.
        repeat(3) { looper.idle() }
        return overlay
    }

    /**
     * Sends one event of the given action at the current uptime, at the same point each time.
     */
    private fun touch(view: View, action: Int) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100f, 200f, 0))
    }

    @Test
    fun showsTheLinkedSeriesTextsAndTagsWhenTheEpisodeHasNone() {
        val overlay = overlay()
        assertEquals("Linked title", overlay.episodeTitle.text.toString())
        // Neither the episode nor the linked series has an introduction: the overlay's series gives it.
        assertEquals("Episode 3 | Series intro", overlay.episodeSubTitle.text.toString())
        // Only the linked series' tag is shown, not the series-level one.
        assertEquals(1, overlay.flexTags.childCount)
        assertEquals("ceo", (overlay.flexTags.getChildAt(0) as TextView).text.toString())
        overlay.release()
        assertFalse(EllatiaPlaybackManager.listeners.contains(overlay))
    }

    @Test
    fun longPressWhilePlayingBoostsAndLiftingRestoresTheControls() {
        val overlay = overlay()
        // Only this episode's index counts.
        overlay.onPlayWhenReadyChanged(0, true)
        assertFalse(overlay.isPlaying)
        overlay.onPlayWhenReadyChanged(1, true)
        assertTrue(overlay.isPlaying)

        touch(overlay.controlRoot, MotionEvent.ACTION_DOWN)
        // Advancing 600 ms lets the overlay's delayed long-press work run while the finger is
        // still down.
        looper.idleFor(Duration.ofMillis(600))
        assertTrue(overlay.longPressActive)
        assertEquals(View.VISIBLE, overlay.speedHintContainer.visibility)
        assertEquals(View.GONE, overlay.episodeTitle.visibility)
        // The configured speed is kept, to be restored when the finger lifts.
        assertEquals(1.5f, overlay.playbackSpeed, 0f)

        // Lifting ends the boost at once and brings the title back, with no looper idle needed.
        touch(overlay.controlRoot, MotionEvent.ACTION_UP)
        assertFalse(overlay.longPressActive)
        assertEquals(View.GONE, overlay.speedHintContainer.visibility)
        assertEquals(View.VISIBLE, overlay.episodeTitle.visibility)
        overlay.release()
    }
}
