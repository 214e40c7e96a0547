package app.player

import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import app.cache.SessionCache
import app.detail.FeaturedEllatiaFragment
import app.ellatia.dialog.FeaturedInfoDialog
import app.ellatia.dialog.PlayerSettingsDialog
import app.lifecycle.flow.FrameViewHolder
import app.lifecycle.flow.PlayFragment
import com.fenvaro.ellatia.R
import com.fenvaro.ellatia.ui.play.PlayActivity
import kotlinx.coroutines.runBlocking
import net.ellazo.ApiClient
import net.ellazo.EllatiaRepository
import net.veltanix.AppPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The page of a playing series (PlayActivity as the home screen opens it): its controls, the episodes button's sheet and the settings sheet. */
@RunWith(RobolectricTestRunner::class)
class PlayerPageTest {
    @get:Rule
    val screens = ScreenRule("page")
    private val looper get() = shadowOf(Looper.getMainLooper())
    private lateinit var play: PlayFragment

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            looper.idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    /** Opens series s01 (6 episodes, 2 free, 10 coins each) at episode 1 and returns its page's controls. */
    private fun openPage(): EllatiaControlView {
        val series = runBlocking { EllatiaRepository().fetchPlaylets("hot", 20) }.first { it.id == "s01" }
        play = screens.openPlay(series)
        val recycler = play.binding.viewPager.getChildAt(0) as RecyclerView
        return (recycler.findViewHolderForAdapterPosition(0) as FrameViewHolder).state
    }

    private fun touch(page: EllatiaControlView, action: Int, x: Float) {
        val now = SystemClock.uptimeMillis()
        page.controlRoot.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 400f, 0))
    }

    private fun tap(page: EllatiaControlView) {
        touch(page, MotionEvent.ACTION_DOWN, 100f)
        touch(page, MotionEvent.ACTION_UP, 100f)
        looper.idle()
    }

    @Test
    fun aTapBringsTheHiddenControlsBackAndASecondHidesThem() {
        val page = openPage()
        looper.idleFor(Duration.ofSeconds(4))
        assertEquals(View.GONE, page.ivEpisode.visibility)
        tap(page)
        assertEquals(View.VISIBLE, page.ivEpisode.visibility)
        assertEquals(View.VISIBLE, page.progressBar.visibility)
        tap(page)
        assertEquals(View.GONE, page.ivEpisode.visibility)
    }

    /** The lock button hides the content until a double tap on the page; a horizontal swipe moves the bar and seeks there, at the saved speed. */
    @Test
    fun theLockHoldsUntilADoubleTapAndASwipeSeeks() {
        AppPrefs.preferences.edit().putFloat("key_speed", 1.5f).commit()
        val page = openPage()
        val content = page.controlRoot.findViewById<View>(R.id.contentLayout)!!
        page.ivBlack.performClick()
        assertEquals(View.INVISIBLE, content.visibility)
        // The double tap is timed on the wall clock (System.currentTimeMillis): the taps come back to back.
        tap(page)
        assertEquals(View.INVISIBLE, content.visibility)
        tap(page)
        assertEquals(View.VISIBLE, content.visibility)
        assertEquals(R.drawable.ic_episode_lock, shadowOf(page.ivBlack.drawable).createdFromResId)
        looper.idleFor(Duration.ofSeconds(1))
        page.onProgress(0, 0L, 0L, 60_000L)
        touch(page, MotionEvent.ACTION_DOWN, 10f)
        for (x in listOf(40, 80, 120, page.progressBar.width / 2 + 10)) touch(page, MotionEvent.ACTION_MOVE, x.toFloat())
        touch(page, MotionEvent.ACTION_UP, page.progressBar.width / 2 + 10f)
        assertEquals(30_000L, EllatiaPlaybackManager.controller!!.currentPositionMs)
        assertEquals(1.5f, EllatiaPlaybackManager.controller!!.playbackSpeed)
    }

    /** The screen draws behind the system bars: the page's bottom line and seek bar stay above the navigation bar. */
    @Test
    fun theBottomLineAndSeekBarSitAboveTheNavigationBar() {
        val page = openPage()
        val window = play.requireActivity().window.decorView
        val bar = 48
        window.dispatchApplyWindowInsets(WindowInsetsCompat.Builder()
            .setInsets(WindowInsetsCompat.Type.navigationBars(), Insets.of(0, 0, 0, bar)).build().toWindowInsets())
        looper.idle()
        for (view in listOf(page.tvEpisodeTitle, page.progressBar)) {
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            assertTrue(at[1] + view.height <= window.height - bar)
        }
    }

    /** The episodes button opens the sheet; its Episodes tab shows the grid: an open cell plays, a locked one is bought with coins at the price it asks. */
    @Test
    fun theEpisodesButtonOpensTheGridWhereCellsPlayOrUnlock() {
        val page = openPage()
        val coins = runBlocking { ApiClient.api.getUserInfo(SessionCache.token) }.coin
        page.ivEpisode.performClick()
        looper.idle()
        val sheet = ShadowDialog.getLatestDialog() as FeaturedInfoDialog
        val tabs = sheet.binding.tabLayout
        assertEquals(listOf("Details", "Episodes"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // Each page fills the sheet's pager: Details first, then all the grid's cells can be seen.
        val details = play.requireActivity().supportFragmentManager.fragments.first { it is FeaturedEllatiaFragment }.requireView()
        assertEquals(sheet.binding.viewPager.width, details.width)
        tabs.getTabAt(1)!!.select()
        val grid = { sheet.binding.viewPager.findViewById<RecyclerView>(R.id.recycler_view_2) }
        idleUntil { (grid()?.childCount ?: 0) == 6 && grid()!!.height > 0 }
        val shownWidth = { cell: View -> Rect().also { cell.getGlobalVisibleRect(it) }.width() }
        assertTrue((0 until 6).map { grid()!!.getChildAt(it) }.all { it.width > 0 && shownWidth(it) == it.width })
        val lockShown = { episode: Int -> grid()!!.getChildAt(episode - 1).findViewById<View>(R.id.iv_lock)!!.visibility == View.VISIBLE }
        assertEquals(listOf(false, false, true, true, true, true), (1..6).map(lockShown))
        grid()!!.getChildAt(1).performClick()
        idleUntil { play.binding.viewPager.currentItem == 1 }
        // A locked cell plays its page, which asks with the price ("ask me each time"); the tap unlocks.
        grid()!!.getChildAt(2).performClick()
        idleUntil { play.topUpSheet?.view?.findViewById<View>(R.id.coin_reward_dialog_fragment) != null }
        play.topUpSheet!!.requireView().requireViewById<View>(R.id.coin_reward_dialog_fragment).performClick()
        idleUntil { !lockShown(3) }
        assertEquals(coins - 10, runBlocking { ApiClient.api.getUserInfo(SessionCache.token) }.coin)
    }

    /** The settings sheet (the title) switches the quality 720p to 540p and back and the subtitle to Spanish: the player's tracks and the sheet's rows follow. */
    @Test
    fun theSettingsSheetSwitchesQualityAndSubtitle() {
        val page = openPage()
        val player = EllatiaPlaybackManager.controller!!
        val sheet = { page.tvEpisodeTitle.performClick(); looper.idle(); ShadowDialog.getLatestDialog() as PlayerSettingsDialog }
        // Opens the sheet, taps its panel, then the picker's row whose title reads [row].
        val pick = { panel: (PlayerSettingsDialog) -> View, list: Int, title: Int, row: String ->
            panel(sheet()).performClick()
            looper.idle()
            val rows = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(list)!!
            (0 until rows.childCount).map { rows.getChildAt(it) }.first { it.findViewById<TextView>(title)!!.text.toString() == row }.performClick()
            looper.idle()
        }
        val labels = { sheet().run { dismiss(); listOf(binding.secondLabel.text.toString(), binding.firstLabel.text.toString()) } }
        assertEquals(listOf("720p", "English"), labels())
        assertEquals("mid", player.selectedVideoTrack()!!.id)
        pick({ it.binding.firstPanel }, R.id.quality_list, R.id.title, "540p")
        idleUntil { player.selectedVideoTrack()!!.id == "low" }
        assertTrue(player.selectedVideoTrack()!!.url.endsWith("-540p.wav"))
        assertEquals(listOf("540p", "English"), labels())
        pick({ it.binding.firstPanel }, R.id.quality_list, R.id.title, "720p")
        idleUntil { player.selectedVideoTrack()!!.id == "mid" }
        pick({ it.binding.thirdPanel }, R.id.recycler_view_2, R.id.tv_title, "Español")
        idleUntil { player.selectedSubtitleTrack()?.id == "es-ES" }
        assertEquals(listOf("720p", "Español"), labels())
    }
}
