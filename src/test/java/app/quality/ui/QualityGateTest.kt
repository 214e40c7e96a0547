/*
 * Opens the quality dialog for an episode with a 720p source ("mid") and a 1080p source ("high").
 * The saved quality is "mid" and the user is newly signed in and not VIP. Tapping the 1080p row,
 * which shows the VIP badge, opens the top-up sheet and leaves both the saved preference and the
 * adapter's current id at "mid". The test then sets UnlockPolicy.vipActive and emits on
 * unlockedEvents, standing in for the purchase. The choice that was waiting is then written to the
 * preference and the adapter.
 */
package app.quality.ui

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.cache.SessionCache
import app.unlock.UnlockPolicy
import com.fenvaro.ellatia.R
import com.fenvaro.ellatia.entity.Episodes
import com.fenvaro.ellatia.entity.VideoSource
import kotlinx.coroutines.runBlocking
import net.ellazo.EllatiaRepository
import net.veltanix.AppPrefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.LocalServer

/** A VIP-only quality sends a non-VIP user to the top-up/VIP sheet and keeps the quality; buying VIP then applies it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QualityGateTest {
    /**
     * vipActive is process-wide state. It is reset so later tests start as non-VIP.
     */
    @After
    fun reset() { UnlockPolicy.vipActive = false }

    /**
     * Twenty idles with short sleeps give work running off the main thread, such as server calls,
     * time to post back to the looper.
     */
    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }

    @Test
    fun vipQualityWaitsForVipThenApplies() {
        AppPrefs.prefs = RuntimeEnvironment.getApplication().getSharedPreferences("video_player_prefs", 0)
        AppPrefs.prefs!!.edit().putString("key_quality", "mid").commit()
        LocalServer.get() // the top-up sheet reads the user's coins and the packs
        // The nano time makes the user name differ on every run, so each run signs in a user with
        // no earlier purchases.
        SessionCache.token = runBlocking { EllatiaRepository().signInWithCredentials("", "vip-" + System.nanoTime()) }.token
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val episode = Episodes(index = 1, videoSources = listOf(VideoSource("mid", "720p", "u2"), VideoSource("high", "1080p", "u3")))
        val dialog = QualityDialog(activity, episode, "mid")
        dialog.show()
        idle()
        val list = dialog.findViewById<RecyclerView>(R.id.quality_list)!!
        val highRow = list.getChildAt(1)
        assertEquals("1080p", highRow.findViewById<TextView>(R.id.title)!!.text.toString())
        assertEquals(android.view.View.VISIBLE, highRow.findViewById<android.view.View>(R.id.iv_vip)!!.visibility)
        highRow.performClick()
        idle()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("TopUpBottomSheet"))
        // The tap alone must not change the saved quality; it stays "mid" while the sheet is open.
        assertEquals("mid", AppPrefs.prefs!!.getString("key_quality", ""))
        assertEquals("mid", dialog.qualityAdapter.currentId)
        // the purchase makes the user VIP and announces the unlock: the waiting quality is applied
        UnlockPolicy.vipActive = true
        UnlockPolicy.unlockedEvents.tryEmit(true)
        idle()
        assertEquals("high", AppPrefs.prefs!!.getString("key_quality", ""))
        assertEquals("high", dialog.qualityAdapter.currentId)
    }
}
