package com.fenvaro.ellatia.ui.featured

import android.app.Application
import android.os.Looper
import app.cache.SessionCache
import app.player.ScreenRule
import kotlinx.coroutines.runBlocking
import net.ellazo.EllatiaRepository
import net.veltanix.AppPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.LocalServer

/** Featured feed: the first load publishes batch 1 from the server, without episodes already watched. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeaturedViewModelTest {

    @Test
    fun loadsBatchOneWithoutWatchedEpisodes() {
        LocalServer.get()
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.preferences = app.getSharedPreferences("video_player_prefs", 0)
        val repo = EllatiaRepository()
        SessionCache.token = runBlocking { repo.signInWithCredentials("", "feed-" + System.nanoTime()).token }
        val batch1 = runBlocking { repo.fetchFeaturedEpisodes(1) }
        val viewModel = FeaturedViewModel(app)
        viewModel.markEpisodeWatched(batch1[0].id)
        val state = load(viewModel)
        assertTrue(state.errorMsg, state.episodes.isNotEmpty())
        // batch 1 comes first and in server order, minus the watched episode
        assertEquals(batch1.drop(1).map { it.id }, state.episodes.take(batch1.size - 1).map { it.id })
        assertTrue(state.episodes.none { it.id == batch1[0].id })
    }

    /** An expired session: the feed's 401 logs the device in again once, and the batch is fetched again with the new token. */
    @Test
    fun aRejectedTokenLogsInAgainAndTheFeedLoads() {
        LocalServer.get()
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.preferences = app.getSharedPreferences("video_player_prefs", 0)
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "relogin-" + System.nanoTime())
        SessionCache.token = "expired"
        val state = load(FeaturedViewModel(app))
        assertTrue(state.errorMsg, state.episodes.isNotEmpty())
        assertNotEquals("expired", SessionCache.token)
    }

    private val viewModels = ArrayList<FeaturedViewModel>()

    /** A view model's loading goes on past a test's check (the later batches): a left one would meet the next test's session. */
    @After
    fun clearViewModels() = ScreenRule.clear(viewModels)

    private fun load(viewModel: FeaturedViewModel): FeaturedUiState {
        viewModels += viewModel
        viewModel.loadFeaturedEpisodes()
        val end = System.currentTimeMillis() + 10_000
        while (viewModel.featuredState.value.isInitialLoading && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return viewModel.featuredState.value
    }
}
