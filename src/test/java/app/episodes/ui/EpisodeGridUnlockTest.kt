package app.episodes.ui

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.coin.AutoUnlockSetting
import app.lifecycle.flow.PlayFragment
import app.player.EllatiaPlaybackManager
import app.player.ScreenRule
import com.fenvaro.ellatia.R
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.runBlocking
import net.ellazo.EllatiaRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The episode grid of the playing series shows lock marks; a locked cell is unlocked with coins on the server, or opens the top-up sheet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EpisodeGridUnlockTest {
    private val repo = EllatiaRepository()
    private lateinit var play: PlayFragment
    private lateinit var grid: RecyclerView

    @get:Rule
    val screens = ScreenRule("grid")

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    /**
     * Plays [id] as the home screen does, then opens the episode list page over it. The user chose
     * "Auto-unlock next episodes" on an earlier top-up sheet, so a locked episode reached from the
     * grid is unlocked with coins at once.
     */
    private fun openGrid(id: String) {
        AutoUnlockSetting.setEnabled(RuntimeEnvironment.getApplication(), true)
        val series = runBlocking { repo.fetchPlaylets(if (id == "s01") "hot" else "new", 20) }.first { it.id == id }
        play = screens.openPlay(series)
        val activity = play.requireActivity()
        val list = FeaturedListFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        idleUntil { list.view?.findViewById<ViewPager2>(R.id.viewPager)?.findViewById<RecyclerView>(R.id.recycler_view_2)?.childCount ?: 0 > 0 }
        assertEquals(1, list.requireView().findViewById<TabLayout>(R.id.tabLayout)!!.tabCount)
        grid = list.requireView().findViewById<ViewPager2>(R.id.viewPager)!!.findViewById(R.id.recycler_view_2)!!
    }

    private fun lockShown(episode: Int) = grid.getChildAt(episode - 1).findViewById<View>(R.id.iv_lock)!!.visibility == View.VISIBLE

    private fun tap(episode: Int) = grid.getChildAt(episode - 1).performClick()

    @Test
    fun lockedEpisodeIsUnlockedWithCoins() {
        openGrid("s01") // 6 episodes, 2 free, 10 coins each; a new user has 50
        assertEquals(listOf(false, false, true, true, true, true), (1..6).map { lockShown(it) })
        tap(3)
        idleUntil { !lockShown(3) }
        assertTrue(EllatiaPlaybackManager.currentEllatia.userEllatia.unlockedEpisodes.contains(3))
    }

    @Test
    fun tooFewCoinsOpenTheTopUpSheet() {
        openGrid("s03") // 5 episodes, 1 free, 15 coins each
        for (episode in 2..4) {
            tap(episode)
            idleUntil { !lockShown(episode) }
        }
        tap(5)
        idleUntil { play.childFragmentManager.findFragmentByTag("TopUpBottomSheet") != null }
        assertTrue(lockShown(5))
    }
}
