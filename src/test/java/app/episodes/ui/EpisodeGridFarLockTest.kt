package app.episodes.ui

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.player.EllatiaEvents
import app.player.EllatiaPlaybackManager
import com.fenvaro.ellatia.R
import com.fenvaro.ellatia.entity.Ellatia
import com.fenvaro.ellatia.entity.Episodes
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
import org.robolectric.shadows.ShadowDialog

/** J12: a locked episode more than a row (5) past the last unlocked one is not played: the grid shows the contact notice, 80% of the screen wide. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EpisodeGridFarLockTest {
    @Test
    fun farLockedEpisodeShowsTheNoticeInsteadOfPlaying() {
        val series = Ellatia()
        series.episodes = (1..12).map { Episodes(index = it) }
        series.userEllatia.unlockedEpisodes = mutableListOf(1, 2)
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
        val grid = list.requireView().findViewById<ViewPager2>(R.id.viewPager)!!.findViewById<RecyclerView>(R.id.recycler_view_2)!!
        grid.getChildAt(7).performClick() // episode 8: 6 past episode 2
        repeat(5) { shadowOf(Looper.getMainLooper()).idle() }
        val dialog = ShadowDialog.getLatestDialog()!!
        assertEquals(activity.getString(R.string.telegram_channel_url), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals((activity.resources.displayMetrics.widthPixels * 0.8).toInt(), dialog.window!!.attributes.width)
        assertEquals(emptyList<Any?>(), events)
        dialog.dismiss()
        scope.cancel()
        controller.pause().stop().destroy()
    }
}
