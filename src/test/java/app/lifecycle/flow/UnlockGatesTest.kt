/*
 * Robolectric tests of what the play screen does when a new user with 50 coins reaches something
 * behind VIP or coins, against the local server and StoreStandIn's purchases. open() fetches
 * series s01 from the server, sets it to resume at episode 1 and opens it through
 * ScreenRule.openPlay. reachLocked swipes the pager to a locked page and waits for the top-up
 * sheet. Coin balances and unlocked episodes are read back from the server, so the checks see
 * coins actually spent. The @After step empties the owned purchases and turns the VIP flag off,
 * since both are static and would carry into the next test.
 */
package app.lifecycle.flow

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cache.SessionCache
import app.coin.CoinRewardDialogFragment
import app.ellatia.dialog.PlayerSettingsDialog
import app.player.EllatiaControlView
import app.player.EllatiaPlaybackManager
import app.player.ScreenRule
import app.quality.ui.QualityDialog
import androidx.media3.fenvaro.tellato.PlaybackState
import app.unlock.UnlockPolicy
import com.android.billingclient.api.Purchase
import com.fenvaro.ellatia.R
import com.fenvaro.ellatia.ui.play.PlayActivity
import fenvaro.iab.lib.vip.utils.widget._CountdownView
import kotlinx.coroutines.runBlocking
import net.ellazo.ApiClient
import net.ellazo.EllatiaRepository
import net.veltanix.AppPrefs
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import stubs.billing.StoreStandIn
import vip.VipManager
import java.time.Duration

/**
 * The play screen's gates for a new user (50 coins) in the app: the VIP-only quality of the settings
 * sheet, locked episodes (unlocked only with coins spent on the server, as the auto-unlock choice
 * says), and the VIP offers of the top-up sheet.
 */
@RunWith(RobolectricTestRunner::class)
class UnlockGatesTest {
    private val repo = EllatiaRepository()
    /**
     * Set by open() from the fragment's activity; used to find the top-up sheet by its tag.
     */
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
        // Taken from the server's hot list so the series' user state matches what the app itself
        // would get.
        val series = runBlocking { repo.fetchPlaylets("hot", 20) }.first { it.id == "s01" }
        // Resuming at episode 1 puts the pager on page 0, so page n holds episode n+1.
        series.userEllatia.lastEpisodeIndex = 1
        val fragment = screens.openPlay(series)
        screen = fragment.requireActivity() as PlayActivity
        return fragment
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            // Advances the looper clock 50 ms each round so delayed tasks also run, for up to 30
            // s.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    /**
     * The balance comes from the server, not from any copy the app holds.
     */
    private fun coins() = runBlocking { ApiClient.api.getUserInfo(SessionCache.token) }.coin

    private fun unlockedOnServer() = runBlocking { repo.fetchPlaylets("hot", 20) }.first { it.id == "s01" }.userEllatia.unlockedEpisodes

    private fun playing() = EllatiaPlaybackManager.controller!!.isPlaying

    /** Swipes to [position] and waits for the top-up sheet the locked episode there brings. */
    private fun reachLocked(fragment: PlayFragment, position: Int): CoinRewardDialogFragment {
        fragment.binding.viewPager.currentItem = position
        // Waits for the sheet's content view, not just for the fragment, so its buttons exist when
        // tapped.
        idleUntil { fragment.topUpSheet?.view?.findViewById<View>(R.id.coin_reward_dialog_fragment) != null }
        return fragment.topUpSheet!!
    }

    /**
     * requireViewById throws if the id is absent, so a wrong button id fails the test instead of
     * tapping nothing.
     */
    private fun CoinRewardDialogFragment.tap(button: Int) = requireView().requireViewById<View>(button).performClick()

    @Test
    fun vipQualityFromTheSettingsSheetOpensTheTopUpSheetAndKeepsTheQuality() {
        val fragment = open()
        val recycler = fragment.binding.viewPager.getChildAt(0) as RecyclerView
        val controls = (recycler.findViewHolderForAdapterPosition(0) as FrameViewHolder).state as EllatiaControlView
        // Tapping the episode title opens the settings dialog, and its first panel opens the
        // quality dialog.
        controls.tvEpisodeTitle.performClick()
        val settings = ShadowDialog.getLatestDialog() as PlayerSettingsDialog
        settings.binding.firstPanel.performClick()
        val quality = ShadowDialog.getLatestDialog() as QualityDialog
        shadowOf(Looper.getMainLooper()).idle()
        // The third row is 1080p; tapped without VIP it opens the top-up sheet instead of taking
        // effect.
        val highRow = quality.findViewById<RecyclerView>(R.id.quality_list)!!.getChildAt(2)
        assertEquals("1080p", highRow.findViewById<TextView>(R.id.title)!!.text.toString())
        highRow.performClick()
        idleUntil { screen.supportFragmentManager.findFragmentByTag("TopUpBottomSheet") != null }
        // mid is both the lookup default and the expected value: the VIP quality is held back, not
        // saved.
        assertEquals("mid", AppPrefs.prefs!!.getString("key_quality", "mid"))
        // VIP bought in the store (set here, by the test alone): the waiting quality is applied
        StoreStandIn.owned.add(Purchase(JSONObject().put("productIds", JSONArray(listOf("vip_lifetime"))).put("purchaseToken", "vip")
            .put("purchaseState", 0).put("acknowledged", true).toString(), ""))
        // refresh must return true once the lifetime purchase is owned.
        assertTrue(runBlocking { VipManager.instance.refresh() })
        // Once VIP is active the held-back quality is saved, and then the top-up sheet closes.
        idleUntil { AppPrefs.prefs!!.getString("key_quality", "mid") == "high" }
        idleUntil { screen.supportFragmentManager.findFragmentByTag("TopUpBottomSheet") == null }
    }

    @Test
    fun aLockedEpisodeAsksWithItsPriceAndOnlyTheTapSpendsCoins() {
        val fragment = open()
        // page 2 holds episode 3, locked: by default ("ask me each time") the sheet shows its price
        val sheet = reachLocked(fragment, 2)
        // Episode 3's price of 10 shows on the sheet; nothing plays and no coins are spent before
        // the tap.
        assertEquals("10", sheet.requireView().requireViewById<TextView>(R.id.coin_reward_dialog_fragment_12).text.toString())
        assertFalse(playing())
        assertEquals(50, coins())
        sheet.tap(R.id.coin_reward_dialog_fragment)
        // Waits for the local unlocked set and for playback, then the server balance must have
        // gone from 50 to 40.
        idleUntil { fragment.ellatia.userEllatia.unlockedEpisodes.contains(3) && playing() }
        assertEquals(40, coins())
        assertTrue(unlockedOnServer().contains(3))
    }

    @Test
    fun anEpisodeThatEndsGoesOnToTheNextButALockedPageWaitsForTheUser() {
        val fragment = open()
        idleUntil { playing() }
        // Reports page 0's episode as ended; the pager must move on to page 1.
        EllatiaPlaybackManager.onPlaybackStateChanged(0, PlaybackState.ENDED)
        idleUntil { fragment.binding.viewPager.currentItem == 1 }
        // a locked page is paused as it is reached; a start that raced the pause may still end it
        val sheet = reachLocked(fragment, 2)
        // An end reported for the locked page 2 must not move on; a second of looper time gives
        // any move the chance to happen.
        EllatiaPlaybackManager.onPlaybackStateChanged(2, PlaybackState.ENDED)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(2, fragment.binding.viewPager.currentItem)
        assertTrue(sheet.isAdded)
    }

    @Test
    fun autoUnlockSpendsTheCoinsOfEachLockedEpisodeReachedAndNeverPlaysOneForFree() {
        // Three s02 unlocks at 10 coins each take the balance from 50 to 20.
        runBlocking { for (index in 3..5) ApiClient.api.unlockEpisode(SessionCache.token, "s02", index) } // 20 coins left
        val fragment = open()
        // Choosing auto-unlock on the sheet spends 10 on episode 3 and stores that choice.
        reachLocked(fragment, 2).tap(R.id.coin_reward_dialog_fragment_2)
        idleUntil { fragment.ellatia.userEllatia.unlockedEpisodes.contains(3) && playing() }
        assertEquals(10, coins())
        // with the choice stored, reaching episode 4 spends its coins, without the sheet
        fragment.binding.viewPager.currentItem = 3
        // With the choice stored, reaching episode 4 spends its 10 coins on arrival, 10 → 0, and
        // no sheet opens.
        idleUntil { fragment.ellatia.userEllatia.unlockedEpisodes.contains(4) }
        assertEquals(0, coins())
        assertNull(fragment.topUpSheet?.takeIf { it.isAdded })
        // episode 5 finds no coins: the sheet, and choosing auto-unlock there plays nothing
        reachLocked(fragment, 4).tap(R.id.coin_reward_dialog_fragment_2)
        // At 0 coins the unlock of episode 5 falls short: the sheet is back, episode 5 is pending
        // and no unlock is still in flight.
        idleUntil { fragment.topUpSheet?.isAdded == true && fragment.pendingEpisodeIndex == 5 && fragment.unlockingEpisodes.isEmpty() }
        assertFalse(playing())
        // Nothing was unlocked or charged on the server for episode 5.
        assertFalse(unlockedOnServer().contains(5))
        assertEquals(0, coins())
    }

    @Test
    fun theTopUpSheetListsTheVipOffersWithTheirCountdownAndATapStartsThatPurchase() {
        // The VIP offer panel inside the top-up sheet opened on page 2.
        val panel = reachLocked(open(), 2).requireView().requireViewById<View>(R.id.coin_reward_dialog_fragment_5)
        // The offers fill in after the sheet opens; waits until their container is shown.
        idleUntil { panel.requireViewById<View>(R.id.vip_panel_offers).visibility == View.VISIBLE }
        assertEquals(screen.getString(R.string.user_type_notifier), panel.requireViewById<TextView>(R.id.vip_panel_label).text.toString())
        val countdown = panel.requireViewById<_CountdownView>(R.id.vip_panel_countdown)
        assertEquals(View.VISIBLE, countdown.visibility)
        // The countdown must end in the future.
        assertTrue(countdown.endTime > System.currentTimeMillis())
        // the new user's offers: two plans, then the one-time offer, whose tap is answered cancelled
        val rows = panel.requireViewById<ViewGroup>(R.id.vip_panel_rows)
        // Three rows for a new user; index 2 is the one-time lifetime offer.
        assertEquals(3, rows.childCount)
        val lifetime = rows.getChildAt(2)
        assertEquals("VIP Lifetime (new user)", lifetime.requireViewById<TextView>(R.id.offer_title).text.toString())
        assertEquals("$29.99", lifetime.requireViewById<TextView>(R.id.offer_price).text.toString())
        lifetime.performClick()
        // The purchase result is checked through its log line; the cancelled answer must leave
        // nothing owned.
        idleUntil { ShadowLog.getLogsForTag("KuxunIabApi").any { it.msg == "onPurchasesUpdated: code=1 msg=not paid: vip_lifetime_newuser" } }
        assertTrue(StoreStandIn.owned.isEmpty())
    }
}
