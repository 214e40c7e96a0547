package com.fenvaro.ellatia.ui.featured

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.ads.AdValueCollector
import app.cache.SessionCache
import app.player.EllatiaPlaybackManager
import app.player.ScreenRule
import app.transition.ControllerFactory
import net.veltanix.AppPrefs
import net.veltanix.TrustConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import androidx.recyclerview.widget.RecyclerView
import com.fenvaro.ellatia.R
import com.fenvaro.ellatia.ui.play.PlayActivity
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.LocalServer

/** The featured feed: guest login, first batches from the server stand-in, the current page plays, the next batch is appended. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeaturedFragmentTest {
    @Before
    fun setUp() {
        LocalServer.get()
        AppPrefs.preferences = RuntimeEnvironment.getApplication().getSharedPreferences("video_player_prefs", 0)
        AdValueCollector.context = RuntimeEnvironment.getApplication()
        // the guest login sends the device's Android ID
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, android.provider.Settings.Secure.ANDROID_ID, "featured-" + System.nanoTime())
        SessionCache.token = ""
        SessionCache.resetSession()
        // App.onCreate (run by earlier tests on the real App) turns the fragment's own guest login off
        TrustConfig.enabled = true
    }

    @get:Rule
    val screens = ScreenRule()

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(condition())
    }

    /** The featured tab as the main screen's pager makes it, once its player is set up. */
    private fun openFeed(): FeaturedFragment {
        val activity = screens.open(Robolectric.buildActivity(FragmentActivity::class.java)).setup().get()
        val fragment = FeaturedFragment.install(activity, android.R.id.content)
        // the main screen's pager gives the featured tab this control layer (MainPagerAdapter)
        fragment.controllerFactory = ControllerFactory(4)
        idleUntil { fragment.playerSetup }
        return fragment
    }

    @Test
    fun loadsBatchesPlaysTheCurrentPageAndAppendsTheNextBatch() {
        val fragment = openFeed()
        val first = fragment.cachedEpisodes!!.size
        assertTrue(first > 0)
        assertEquals(first, fragment.binding.viewPager.adapter!!.itemCount)
        assertEquals("featured", EllatiaPlaybackManager.currentEllatia.id)
        // near the end of the list the next batch is asked for and appended to the same pager:
        // the pages already there are not rebuilt
        val pages = fragment.binding.viewPager.adapter
        fragment.viewModel.loadNextBatch()
        idleUntil { (fragment.cachedEpisodes?.size ?: 0) > first }
        assertSame(pages, fragment.binding.viewPager.adapter)
        assertEquals(fragment.cachedEpisodes!!.size, fragment.binding.viewPager.adapter!!.itemCount)
    }

    @Test
    fun watchFullOnAFeaturedPageOpensItsSeries() {
        val fragment = openFeed()
        val pages = fragment.binding.viewPager.getChildAt(0) as RecyclerView
        // the feed plays on by itself, so the page shown is the one tapped
        idleUntil { pages.findViewHolderForAdapterPosition(fragment.binding.viewPager.currentItem) != null }
        val position = fragment.binding.viewPager.currentItem
        pages.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<android.view.View>(R.id.btnWatchFull)!!.performClick()
        val episode = fragment.cachedEpisodes!![position]
        val intent = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(PlayActivity::class.java.name, intent.component!!.className)
        assertEquals(episode.ellatiaId, intent.getStringExtra("ellatia_id"))
        assertTrue(intent.getBooleanExtra("from_featured", false))
        assertEquals(episode.id, PlayActivity.pendingEllatia!!.userEllatia.lastEpisodeId)
    }
}
