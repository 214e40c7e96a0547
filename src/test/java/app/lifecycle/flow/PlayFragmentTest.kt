package app.lifecycle.flow

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.cache.SessionCache
import app.player.EllatiaPlaybackManager
import app.player.ScreenRule
import com.bumptech.glide.MiscHelpers
import com.fenvaro.ellatia.ui.play.PlayActivity
import kotlinx.coroutines.runBlocking
import net.ellazo.ApiClient
import net.ellazo.EllatiaRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.time.Duration

/** Play a series through MiscHelpers.openEllatia, PlayActivity and PlayFragment, against the local server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayFragmentTest {
    private val repo = EllatiaRepository()
    private lateinit var playScreen: ActivityController<PlayActivity>

    @get:Rule
    val screens = ScreenRule("play")

    /** Opens series s01 (6 episodes, 2 free) the way the home screen does, last watched at episode 2. */
    private fun open(lastEpisodeIndex: Int): PlayFragment {
        val series = runBlocking { repo.fetchPlaylets("hot", 20) }.first { it.id == "s01" }
        series.userEllatia.lastEpisodeIndex = lastEpisodeIndex
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        MiscHelpers.openEllatia(home, series)
        screens.holdPlayback()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(PlayActivity::class.java.name, intent.component!!.className)
        assertEquals("s01", intent.getStringExtra("ellatia_id"))
        playScreen = screens.open(Robolectric.buildActivity(PlayActivity::class.java, intent)).setup()
        val play = playScreen.get()
        val fragment = play.supportFragmentManager.findFragmentByTag("u") as PlayFragment
        idleUntil { fragment.isPlayerInitialized }
        return fragment
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(condition())
    }

    @Test
    fun opensAtLastWatchedEpisodeAndSwipesToTheNext() {
        val fragment = open(2)
        val pager = fragment.binding.viewPager
        assertEquals(View.GONE, fragment.binding.loadingView.root.visibility)
        assertEquals(6, pager.adapter!!.itemCount)
        assertEquals(1, pager.currentItem)
        // a vertical swipe to the next page makes it the playing episode
        pager.currentItem = 2
        assertEquals(3, EllatiaPlaybackManager.currentEllatia.userEllatia.lastEpisodeIndex)
    }

    /** A play screen recreated (a rotation) keeps one player: the restored one, not a second on top. */
    @Test
    fun aRecreatedPlayScreenKeepsOnePlayer() {
        open(2)
        // The player's release on destroy waits for its playback thread, held since the opening.
        screens.releasePlayback()
        playScreen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, playScreen.get().supportFragmentManager.fragments.count { it is PlayFragment })
    }

    @Test
    fun lockedEpisodeWithoutCoinsBringsTheUnlockPrompt() {
        // spend the 50 starting coins on another series (s02: 4 locked episodes at 10) plus s04's 3
        runBlocking {
            for ((id, index) in listOf("s02" to 3, "s02" to 4, "s02" to 5, "s02" to 6, "s04" to 3)) {
                ApiClient.api.unlockEpisode(SessionCache.token, id, index)
            }
        }
        val fragment = open(1)
        // page 2 holds episode 3, locked (10 coins): the unlock falls short and the top-up sheet opens
        fragment.binding.viewPager.currentItem = 2
        idleUntil { fragment.topUpSheet?.isAdded == true }
        assertEquals(3, fragment.pendingEpisodeIndex)
    }

    /** Liking the playing episode and adding the series to My List from its page reach the server. */
    @Test
    fun likeAndMyListFromThePageReachTheServer() {
        val fragment = open(1)
        val recycler = fragment.binding.viewPager.getChildAt(0) as RecyclerView
        val page = (recycler.findViewHolderForAdapterPosition(0) as FrameViewHolder).state
        // past the controls' 300 ms double-tap guard
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        page.ivFavorite.performClick()
        page.ivMyList.performClick()
        idleUntil {
            runBlocking {
                ApiClient.api.getFavorites(SessionCache.token, null, null, null).list.any { it.ellatiaId == "s01" && it.index == 1 } &&
                    ApiClient.api.getMyList(SessionCache.token, null, null, null).list.any { it.id == "s01" }
            }
        }
    }
}
