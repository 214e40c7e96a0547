package app.lifecycle.flow

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ellatia.dialog.PlayerSettingsDialog
import app.player.EllatiaControlView
import app.player.ScreenRule
import app.quality.ui.QualityDialog
import app.unlock.UnlockPolicy
import com.android.billingclient.api.Purchase
import com.bumptech.glide.MiscHelpers
import com.fenvaro.ellatia.R
import com.fenvaro.ellatia.ui.play.PlayActivity
import kotlinx.coroutines.runBlocking
import net.ellazo.EllatiaApi2
import net.veltanix.AppPrefs
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.billing.StoreStandIn
import vip.VipManager
import java.time.Duration

/**
 * The play screen's gates for a new user (50 coins) in the app: the VIP-only quality of the settings
 * sheet.
 */
@RunWith(RobolectricTestRunner::class)
class UnlockGatesTest {
    private val repo = EllatiaApi2()
    private lateinit var screen: PlayActivity

    @get:Rule
    val screens = ScreenRule("gates")

    @After
    fun noVip() {
        StoreStandIn.owned.clear()
        UnlockPolicy.vipActive = false
    }

    /** Opens series s01 (6 episodes, 2 free, 10 coins each) as the home screen does, at episode 1. */
    private fun open(): PlayFragment {
        val series = runBlocking { repo.fetchPlaylets("hot", 20) }.first { it.id == "s01" }
        series.userEllatia.lastEpisodeIndex = 1
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        MiscHelpers.openEllatia(home, series)
        screens.holdPlayback()
        screen = screens.open(Robolectric.buildActivity(PlayActivity::class.java, shadowOf(home).nextStartedActivity)).setup().get()
        val fragment = screen.supportFragmentManager.findFragmentByTag("u") as PlayFragment
        idleUntil { fragment.isPlayerInitialized }
        return fragment
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    @Test
    fun vipQualityFromTheSettingsSheetOpensTheTopUpSheetAndKeepsTheQuality() {
        val fragment = open()
        val recycler = fragment.binding.viewPager.getChildAt(0) as RecyclerView
        val controls = (recycler.findViewHolderForAdapterPosition(0) as FrameViewHolder).state as EllatiaControlView
        controls.tvEpisodeTitle.performClick()
        val settings = ShadowDialog.getLatestDialog() as PlayerSettingsDialog
        settings.binding.firstPanel.performClick()
        val quality = ShadowDialog.getLatestDialog() as QualityDialog
        shadowOf(Looper.getMainLooper()).idle()
        val highRow = quality.findViewById<RecyclerView>(R.id.quality_list)!!.getChildAt(1)
        assertEquals("1080p", highRow.findViewById<TextView>(R.id.title)!!.text.toString())
        highRow.performClick()
        idleUntil { screen.supportFragmentManager.findFragmentByTag("TopUpBottomSheet") != null }
        assertEquals("mid", AppPrefs.prefs!!.getString("key_quality", "mid"))
        // VIP bought in the store (set here, by the test alone): the waiting quality is applied
        StoreStandIn.owned.add(Purchase(JSONObject().put("productIds", JSONArray(listOf("vip_lifetime"))).put("purchaseToken", "vip")
            .put("purchaseState", 0).put("acknowledged", true).toString(), ""))
        assertTrue(runBlocking { VipManager.instance.refresh() })
        idleUntil { AppPrefs.prefs!!.getString("key_quality", "mid") == "high" }
        idleUntil { screen.supportFragmentManager.findFragmentByTag("TopUpBottomSheet") == null }
    }
}
