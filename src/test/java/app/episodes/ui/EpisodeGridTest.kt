package app.episodes.ui

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.player.EllatiaEvents
import app.player.EllatiaPlaybackManager
import app.player.EpisodeSelectedEvent
import com.fenvaro.ellatia.R
import com.fenvaro.ellatia.entity.Ellatia
import com.fenvaro.ellatia.entity.Episodes
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The episode list shows range tabs of 5-column grids with lock marks; a tap moves the player to the episode. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EpisodeGridTest {
    private val events = ArrayList<Any?>()
    private val scope = CoroutineScope(Dispatchers.Main.immediate)
    private lateinit var controller: ActivityController<AppCompatActivity>
    private lateinit var list: FeaturedListFragment

    /** Opens the grid on a series of [count] episodes with 1 and 2 unlocked, recording the player's events. */
    private fun open(series: Ellatia, count: Int): RecyclerView {
        series.episodes = (1..count).map { Episodes(index = it) }
        series.userEllatia.unlockedEpisodes = mutableListOf(1, 2)
        EllatiaPlaybackManager.currentEllatia = series
        scope.launch { EllatiaEvents.eventSender.collect { events.add(it) } }
        controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        list = FeaturedListFragment()
        controller.setup().get().supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        return list.requireView().findViewById<ViewPager2>(R.id.viewPager)!!.findViewById(R.id.recycler_view_2)!!
    }

    @After
    fun close() {
        scope.cancel()
        controller.pause().stop().destroy()
    }

    /** Open or locked within a row of the last unlocked one, a tap selects the episode (the player's pager unlocks a locked one). */
    @Test
    fun rangeTabsLockMarksAndTaps() {
        val series = Ellatia()
        series.userEllatia.lastEpisodeIndex = 2
        val grid = open(series, 35)
        val tabs = list.requireView().findViewById<TabLayout>(R.id.tabLayout)!!
        assertEquals(listOf("1-30", "31-35"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val lock = { ep: Int -> grid.getChildAt(ep - 1).findViewById<View>(R.id.iv_lock)!!.visibility == View.VISIBLE }
        assertEquals(listOf(false, false, true, true), (1..4).map(lock))
        grid.getChildAt(1).performClick()
        grid.getChildAt(2).performClick()
        repeat(5) { shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(listOf(EpisodeSelectedEvent(series, 1), EpisodeSelectedEvent(series, 2)), events)
    }

    /** A locked episode more than a row (5) past the last unlocked one is not played: the contact notice, 80% of the screen wide. */
    @Test
    fun farLockedEpisodeShowsTheNoticeInsteadOfPlaying() {
        val grid = open(Ellatia(), 12)
        grid.getChildAt(7).performClick() // episode 8: 6 past episode 2
        repeat(5) { shadowOf(Looper.getMainLooper()).idle() }
        val dialog = ShadowDialog.getLatestDialog()!!
        val activity = controller.get()
        assertEquals(activity.getString(R.string.telegram_channel_url), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals((activity.resources.displayMetrics.widthPixels * 0.8).toInt(), dialog.window!!.attributes.width)
        assertEquals(emptyList<Any?>(), events)
        dialog.dismiss()
    }
}
