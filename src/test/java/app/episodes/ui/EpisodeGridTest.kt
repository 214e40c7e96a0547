package app.episodes.ui

import android.app.Application
import android.os.Looper
import android.view.View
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
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J12: the episode list shows range tabs of 5-column grids with lock marks; a tap moves the player to the episode, open or locked (the player's pager unlocks a locked one). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EpisodeGridTest {
    @Test
    fun rangeTabsLockMarksAndTaps() {
        val series = Ellatia()
        series.episodes = (1..35).map { Episodes(index = it) }
        series.userEllatia.unlockedEpisodes = mutableListOf(1, 2)
        series.userEllatia.lastEpisodeIndex = 2
        EllatiaPlaybackManager.currentEllatia = series
        val events = ArrayList<Any?>()
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        scope.launch { EllatiaEvents.eventSender.collect { events.add(it) } }
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val list = FeaturedListFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        val tabs = list.requireView().findViewById<TabLayout>(R.id.tabLayout)!!
        assertEquals(listOf("1-30", "31-35"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val grid = list.requireView().findViewById<ViewPager2>(R.id.viewPager)!!.findViewById<RecyclerView>(R.id.recycler_view_2)!!
        val lock = { ep: Int -> grid.getChildAt(ep - 1).findViewById<View>(R.id.iv_lock)!!.visibility == View.VISIBLE }
        assertEquals(listOf(false, false, true, true), (1..4).map(lock))
        grid.getChildAt(1).performClick()
        grid.getChildAt(2).performClick()
        repeat(5) { shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(listOf(EpisodeSelectedEvent(series, 1), EpisodeSelectedEvent(series, 2)), events)
        scope.cancel()
        controller.pause().stop().destroy()
    }
}
