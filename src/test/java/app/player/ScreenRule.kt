package app.player

import android.app.Activity
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.AdValueCollector
import app.cache.EpisodesCache
import app.cache.SessionCache
import app.lifecycle.flow.PlayFragment
import com.bumptech.glide.MiscHelpers
import com.fenvaro.ellatia.entity.Ellatia
import com.fenvaro.ellatia.ui.play.PlayActivity
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import net.ellazo.EllatiaRepository
import net.veltanix.AppPrefs
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import stubs.server.LocalServer
import vip.VipManager

/**
 * Closes what a test opened after it: the screens handed to [open] (if still created) and the shared
 * player (EllatiaPlaybackManager), then runs what that left on the main looper. Screens collect the
 * player's process-wide event flows, so one left open would reach into the next test. With [user],
 * each test first signs a new user in for the play screen.
 */
class ScreenRule @JvmOverloads constructor(private val user: String? = null) : ExternalResource() {
    private val screens = ArrayList<ActivityController<out ComponentActivity>>()
    private var playback: Looper? = null

    fun <T : ComponentActivity> open(screen: ActivityController<T>): ActivityController<T> = screen.also { screens += it }

    override fun before() {
        if (user == null) return
        LocalServer.get()
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.preferences = app.getSharedPreferences("video_player_prefs", 0)
        AdValueCollector.context = app
        VipManager.instance = VipManager(app)
        // A new user's process has no episodes cached: the cache's memory outlives Robolectric's
        // reset of its stored copy, and a series shown from it could be tapped before its load.
        (EpisodesCache::class.java.getDeclaredField("memory").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        SessionCache.token = runBlocking { EllatiaRepository().signInWithCredentials("", "$user-" + System.nanoTime()) }.token
    }

    /**
     * Builds the shared player (after MiscHelpers.openEllatia, which releases it) with its playback
     * thread held until the test ends: the stand-in's one-second silent episodes would otherwise end
     * at once (Robolectric's audio track takes them whole), and the player would go on to the next
     * episodes, reaching the locked ones as the pager does.
     */
    fun holdPlayback() {
        val loopers = ShadowLooper.getAllLoopers().toSet()
        EllatiaPlaybackManager.createController(RuntimeEnvironment.getApplication())
        playback = (ShadowLooper.getAllLoopers() - loopers).single { it.thread.name == "TellaTo-Playback" }
        shadowOf(playback).pause()
    }

    /**
     * Opens [series] on the play screen as the home screen does (MiscHelpers.openEllatia from a
     * plain screen), with the playback held ([holdPlayback]), and returns the screen's PlayFragment
     * once its player is set up.
     */
    fun openPlay(series: Ellatia): PlayFragment {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        MiscHelpers.openEllatia(home, series)
        holdPlayback()
        val screen = open(Robolectric.buildActivity(PlayActivity::class.java, shadowOf(home).nextStartedActivity)).setup().get()
        val fragment = screen.supportFragmentManager.findFragmentByTag("u") as PlayFragment
        val end = System.currentTimeMillis() + 30_000
        while (!fragment.isPlayerInitialized && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(fragment.isPlayerInitialized)
        return fragment
    }

    /** Lets the playback thread held by [holdPlayback] run again, as a screen that releases the player needs. */
    fun releasePlayback() {
        playback?.let { shadowOf(it).unPause() }
        playback = null
    }

    override fun after() {
        releasePlayback()
        screens.filter { it.get().lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED) }.forEach { it.pause().stop().destroy() }
        // The closing queues the end of the pages' event collectors on the main thread; one left
        // there would hold its slot on the unbuffered event flow, and every later emit would wait.
        shadowOf(Looper.getMainLooper()).idle()
        EllatiaPlaybackManager.release()
        shadowOf(Looper.getMainLooper()).idle()
    }

    companion object {
        /**
         * Ends view models a test made itself (no screen owns them): their coroutines, such as the
         * collectors of the player's unbuffered event flow, would otherwise run on into later tests.
         */
        @JvmStatic
        fun clear(viewModels: Iterable<ViewModel>) {
            viewModels.forEach { it.viewModelScope.cancel() }
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
