/*
 * Drives the series-page control view under Robolectric. The helper sets the playback manager's
 * series, starts a themed activity, points the shared prefs holder at a prefs file, inflates the
 * controls layout and builds the view on position 0. Tests act through clicks, touch events and
 * advances of the main looper's clock, then release the view. After each test the activity is torn
 * down, the shared playback manager released and queued main-thread work run, so no state carries
 * into the next test.
 */
package app.player

import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import app.ads.AdValueCollector
import app.ellatia.dialog.FeaturedInfoDialog
import com.fenvaro.ellatia.R
import com.fenvaro.ellatia.entity.Ellatia
import com.fenvaro.ellatia.entity.Episodes
import com.fenvaro.ellatia.entity.UserEllatia
import net.veltanix.AppPrefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The controls of a series page: the info sheet reopened on another tab, and the long-press 2x boost. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EllatiaControlViewTest {
    /**
     * Only builds the activity controller; the activity is set up later by the helper or by a
     * test, and the same activity object is reused for the whole test.
     */
    private val screen = Robolectric.buildActivity(AppCompatActivity::class.java)
    private val looper get() = shadowOf(Looper.getMainLooper())

    @After
    fun close() {
        // A test may end before setup() ran, and pausing an activity that was never created would
        // fail, so the teardown checks its state first.
        if (screen.get().lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) screen.pause().stop().destroy()
        EllatiaPlaybackManager.release()
        looper.idle()
    }

    private fun controls(): EllatiaControlView {
        // One episode, index 1, which the series' user state lists as unlocked.
        val series = Ellatia(id = "s01", episodes = listOf(Episodes(id = "e1", index = 1)),
            userEllatia = UserEllatia(ellatiaId = "s01", unlockedEpisodes = mutableListOf(1)))
        EllatiaPlaybackManager.setEllatia(series)
        // The theme is applied before setup() so the activity is created with it, ahead of
        // inflating the controls layout.
        val activity = screen.also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        AppPrefs.prefs = activity.getSharedPreferences("video_player_prefs", 0)
        val root = LayoutInflater.from(activity).inflate(R.layout.layout_ellatia_controls, null, false) as ViewGroup
        activity.setContentView(root)
        return EllatiaControlView(root, series, 0)
    }

    /** A featured page's series that no home list holds: my list adds it, and a second tap takes it off again. */
    @Test
    fun myListOnAFeaturedPageTogglesASeriesNoHomeListHolds() {
        // The episode belongs to series s09 while the page's series is "featured", so the favorite
        // state is kept under s09, as the final assertion reads it.
        val featured = Ellatia(id = "featured", episodes = listOf(Episodes(id = "e1", index = 1, ellatiaId = "s09")))
        EllatiaPlaybackManager.setEllatia(featured)
        val activity = screen.also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        AppPrefs.prefs = activity.getSharedPreferences("video_player_prefs", 0)
        AdValueCollector.context = activity.application
        val root = LayoutInflater.from(activity).inflate(R.layout.layout_ellatia_controls, null, false) as ViewGroup
        activity.setContentView(root)
        val view = EllatiaControlView(root, featured, 0)
        // Taps closer than 300 ms apart count once; the clock starts near 0.
        looper.idleFor(Duration.ofMillis(400))
        view.ivMyList.performClick()
        // The icon is checked through the resource id its drawable was loaded from: the checked
        // drawable after the first tap, the unchecked one after the second.
        assertEquals(R.drawable.bg_ck_7d, shadowOf(view.ivMyList.drawable).createdFromResId)
        looper.idleFor(Duration.ofMillis(400))
        view.ivMyList.performClick()
        assertEquals(R.drawable.bg_notck_8e, shadowOf(view.ivMyList.drawable).createdFromResId)
        assertEquals(false, EllatiaPlaybackManager.favoriteCache["s09"])
        view.release()
    }

    @Test
    fun theSheetOpenedAgainShowsTheTabAskedFor() {
        val view = controls()
        // Tapping the episode icon opens the info sheet on its first tab; idle lets the show
        // finish.
        view.ivEpisode.performClick()
        looper.idle()
        val sheet = ShadowDialog.getLatestDialog() as FeaturedInfoDialog
        assertEquals(0, sheet.binding.viewPager.currentItem)
        sheet.dismiss()
        // The same sheet object is asserted below, so asking for tab 1 after dismissal shows that
        // dialog again rather than a new one, now on the second tab.
        view.showEpisodeSheet(1)
        looper.idle()
        assertTrue(sheet.isShowing)
        assertEquals(1, sheet.binding.viewPager.currentItem)
        view.release()
    }

    @Test
    fun aHeldPressBoostsToDoubleSpeedAndLiftingEndsIt() {
        val view = controls()
        val now = SystemClock.uptimeMillis()
        // A down event with no matching up starts a press at the current uptime.
        view.controlRoot.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100f, 200f, 0))
        // Advancing the clock 600 ms runs the view's delayed long-press work, which switches on
        // the boost, shows the speed hint and hides the episode title.
        looper.idleFor(Duration.ofMillis(600))
        assertTrue(view.isSpeedBoosted)
        assertEquals(View.VISIBLE, view.speedHintContainer.visibility)
        assertEquals(View.GONE, view.tvEpisodeTitle.visibility)
        // The up event ends the boost at once, with no looper idle needed, and hides the hint
        // again.
        view.controlRoot.dispatchTouchEvent(MotionEvent.obtain(now, now + 700, MotionEvent.ACTION_UP, 100f, 200f, 0))
        assertFalse(view.isSpeedBoosted)
        assertEquals(View.GONE, view.speedHintContainer.visibility)
        view.release()
    }
}
