package app.player

import android.app.Application
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.account.AccountViewModel
import app.cache.CacheRepository
import app.home.EllatiaCacheViewModel
import app.state.SuccessState
import com.fenvaro.ellatia.entity.Ellatia
import com.fenvaro.ellatia.entity.UserEllatia
import net.veltanix.AppPrefs
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.LocalServer

/** The player's progress sync announces the last play; the me page's recent strip and the home rows follow it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LastPlayTest {
    private val store = ViewModelStore()

    /** The progress sync also sends the watch state to the server: the local one. */
    @Before
    fun server() {
        LocalServer.get()
    }

    @After
    fun clear() {
        store.clear()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    private fun listeners() = EllatiaEvents.eventFlow.subscriptionCount.value as Int

    /** Creates the view model in a store of this test and waits until its event collector listens. */
    private inline fun <reified T : androidx.lifecycle.ViewModel> listening(): T {
        val before = listeners()
        val viewModel = ViewModelProvider(store, ViewModelProvider.NewInstanceFactory())[T::class.java]
        waitFor { listeners() > before }
        return viewModel
    }

    /** Plays episode 2 of series b, as the player does before its progress sync. */
    private fun playEpisode2OfB() {
        EllatiaPlaybackManager.setEllatia(Ellatia(id = "b", userEllatia = UserEllatia(ellatiaId = "b", lastEpisodeId = "b2", lastEpisodeIndex = 2)))
        EllatiaPlaybackManager.syncProgressToServer()
    }

    @Test
    fun aPlayedSeriesMovesToTheFrontOfTheRecentStrip() {
        val account = listening<AccountViewModel>()
        account.recentPlaylets.value = listOf(Ellatia(id = "a"), Ellatia(id = "b"))
        playEpisode2OfB()
        waitFor { account.recentPlaylets.value.map { it.id } == listOf("b", "a") }
    }

    @Test
    fun aPlayedSeriesGetsItsLastEpisodeInTheCachedHomeRows() {
        AppPrefs.prefs = RuntimeEnvironment.getApplication().getSharedPreferences("video_player_prefs", 0)
        CacheRepository.saveRanking(listOf(Ellatia(id = "a"), Ellatia(id = "b")))
        val home = listening<EllatiaCacheViewModel>()
        playEpisode2OfB()
        waitFor {
            val rows = (home.rankingPlaylets.value as? SuccessState<*>)?.data as? List<*>
            (rows?.get(1) as? Ellatia)?.userEllatia?.lastEpisodeIndex == 2
        }
    }
}
