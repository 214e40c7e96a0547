/*
 * Drives the rewards fragment on a plain activity against the local server, with a new user for
 * each test. setUp signs the user in, seeds Counter with their coins, adds the fragment and waits
 * until its adapter lists task rows. Each test taps views of rows reached through holder, which
 * scrolls the row into place and lays it out. It then polls with waitFor, idling the main looper,
 * until the adapter's items or the view model's state show the server's answer. Coin changes are
 * checked on Counter. ScreenRule destroys the activity after each test.
 */
package app.reward

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdsLocator
import app.cache.SessionCache
import app.flags.Counter
import app.player.ScreenRule
import app.reward.model.CheckInItem
import app.reward.model.CoinTaskItem
import app.state.ErrorState
import com.fenvaro.ellatia.R
import com.google.android.gms.ads.AdActivity
import com.google.android.ump.ConsentRequestParameters
import kotlinx.coroutines.runBlocking
import net.ellazo.ApiClient
import net.ellazo.EllatiaRepository
import net.veltanix.AppPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import rewarded.RewardedAdRule
import rewarded.RewardedConfig
import rewarded.RewardedContentCallback
import stubs.server.LocalServer

/** Check-in and tasks, rewarded ad for coins: the rewards tab against the local server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RewardsFragmentTest {
    private lateinit var activity: AppCompatActivity
    private lateinit var fragment: RewardsFragment
    private val api = EllatiaRepository()

    @get:Rule
    val screens = ScreenRule()

    @Before
    fun setUp() {
        LocalServer.get()
        val app = RuntimeEnvironment.getApplication()
        // Set before the fragment is added, so anything it reads from the preferences finds this
        // store.
        AppPrefs.preferences = app.getSharedPreferences("video_player_prefs", 0)
        val user = runBlocking { api.signInWithCredentials("", "rewards-" + System.nanoTime()) }
        SessionCache.onLoginSuccess(user)
        // Coin checks compare against Counter, so it starts at the server's balance for this user.
        Counter.setCounter(user.coin)
        val controller = screens.open(Robolectric.buildActivity(AppCompatActivity::class.java))
        controller.get().setTheme(R.style.AppTheme)
        activity = controller.setup().get()
        fragment = RewardsFragment()
        // commitNow adds the fragment at once, so its view and adapter exist before the wait
        // below.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The list loads from the server after the fragment starts. Waiting for a task row ensures
        // the check-in card and tasks are both present.
        waitFor { fragment.rewardAdapter.currentList.any { it is CoinTaskItem } }
    }

    @Test
    fun checksInOnceAndNotAgainTheSameDay() {
        val before = Counter.counter.value
        // The status names today's day of the seven (1 for a first check-in); the card checks in only then.
        val streak = (fragment.rewardAdapter.currentList[0] as CheckInItem).checkIn.currentStreak
        assertTrue("current_streak $streak", streak in 1..7)
        holder<View>(0).findViewById<View>(R.id.coin_task_adapter)!!.performClick()
        // Polls the check-in item at position 0 until the server's answer marks today as checked.
        waitFor { (fragment.rewardAdapter.currentList[0] as CheckInItem).checkIn.todayChecked }
        assertTrue(Counter.counter.value > before)
        assertEquals(activity.getString(R.string.coin_task_adapter_3), holder<View>(0).findViewById<TextView>(R.id.coin_task_adapter)!!.text)
        val coins = Counter.counter.value

        // The card now says checked in: a second tap only tells so.
        holder<View>(0).findViewById<View>(R.id.coin_task_adapter)!!.performClick()
        idle()
        assertEquals(activity.getString(R.string.has_check_in), ShadowToast.getTextOfLatestToast())
        // Asked anyway, the server refuses a second check-in the same day (409).
        fragment.getViewModel().checkIn(activity)
        waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.test) }
        // The refused call adds nothing: the balance is still the one after the first check-in.
        assertEquals(coins, Counter.counter.value)
    }

    @Test
    fun claimingACompletedTaskAddsItsCoins() {
        val series = runBlocking { api.fetchPlaylets("hot", 1) }.first()
        // Adds the series through the API directly, so nothing in the fragment knows about it
        // until the coin job below runs.
        runBlocking { ApiClient.api.addToMyList(SessionCache.token, series.id, ApiClient.getLocale(), null, null) }
        // As after the app's own add-to-list (CacheEllatiaLambda): the tab refreshes its task rows.
        CoinScopeHolder.launchCoinJob()
        val index = waitForTask("normal_add_my_list") { it.status == "completed" }
        val before = Counter.counter.value
        holder<View>(index).findViewById<View>(R.id.coin_task_adapter_17)!!.performClick()
        waitFor { task(index).status == "claimed" }
        // Claiming adds exactly the task's reward as the server reports it.
        assertEquals(before + task(index).reward, Counter.counter.value)
        assertEquals(View.VISIBLE, holder<View>(index).findViewById<View>(R.id.coin_task_adapter_12)!!.visibility)
        // Row 0's coin text must end up showing the new Counter value.
        waitFor { holder<View>(0).findViewById<TextView>(R.id.coin_task_adapter_15)!!.text == Counter.counter.value.toString() }
    }

    /** The app's own application: the ad manager's rule 400 loads and shows the rewarded ad (consent given). */
    @Test
    @Config(application = com.fenvaro.ellatia.App::class)
    fun watchingRewardedAdsCompletesTheTaskThenClaimPays() {
        val manager = AdsLocator.get(activity.application)
        // Requests consent info first so the ad manager can load ads for this activity.
        manager.consentForm.requestConsentInfoUpdate(activity, ConsentRequestParameters.Builder().build(), {}, {})
        val rule = (manager.adConfigs[0].getConfig(3) as RewardedConfig).rules.get(400) as RewardedAdRule
        val index = waitForTask("daily_watch_ads") { true }
        val target = task(index).target
        // One round per ad the task asks for. Each round must raise the task's progress by exactly
        // one, e.g. a target of 3 needs progress 1, 2 and 3.
        repeat(target) { watched ->
            holder<View>(index).findViewById<View>(R.id.coin_task_adapter_14)!!.performClick()
            // The ad loads, opens full screen and is closed: the reward is reported to the server.
            var intent = shadowOf(activity).nextStartedActivity
            val end = System.currentTimeMillis() + 10_000
            // Ad loading runs off the main thread, so the started activity is polled for up to ten
            // seconds.
            while (intent == null && System.currentTimeMillis() < end) { idle(); intent = shadowOf(activity).nextStartedActivity }
            assertEquals(AdActivity::class.java.name, intent!!.component!!.className)
            // Shown by the ad manager (showRewardedAds gives rule 400's ad its content callback).
            assertTrue(rule.rewardedAd!!.fullScreenContentCallback is RewardedContentCallback)
            // Runs the ad screen's lifecycle from the captured intent, then finishes and destroys
            // it, as a user closing the ad would.
            val ad = Robolectric.buildActivity(AdActivity::class.java, intent).setup()
            ad.get().finish()
            ad.pause().stop().destroy()
            waitFor { task(index).progress == watched + 1 }
        }
        assertEquals("completed", task(index).status)
        val before = Counter.counter.value
        // The row is drawn again before the user sees CLAIM on it (the list's diff and layout run after the update).
        waitFor { holder<View>(index).findViewById<View>(R.id.coin_task_adapter_17)!!.visibility == View.VISIBLE }
        holder<View>(index).findViewById<View>(R.id.coin_task_adapter_17)!!.performClick()
        waitFor { task(index).status == "claimed" }
        assertEquals(before + task(index).reward, Counter.counter.value)
    }

    @Test
    fun aFailedClaimReloadsTheList() {
        // The like-drama task is found while still in progress, so a claim on it cannot succeed.
        val index = waitForTask("normal_like_drama") { it.status == "in_progress" }
        // A task the server does not know (404).
        fragment.getViewModel().claimReward(task(index).copy(id = "no_such_task"))
        waitFor { fragment.getViewModel().claimTaskState.value is ErrorState }
        // The error is not kept: the list is loaded again and still shows the task to do.
        waitFor { fragment.getViewModel().rewardsState.value is app.state.SuccessState<*> }
        // After the reload the row at the same index still shows the task in progress.
        assertEquals("in_progress", task(index).status)
    }

    @Test
    fun goOnTheLoginTaskOpensTheLoginPage() {
        val index = waitForTask("normal_login") { it.status == "in_progress" }
        holder<View>(index).findViewById<View>(R.id.coin_task_adapter_14)!!.performClick()
        idle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is app.account.LoginFragment })
    }

    private fun task(index: Int) = (fragment.rewardAdapter.currentList[index] as CoinTaskItem).task

    /**
     * Looks the index up again on each poll, since the adapter's list may be replaced between
     * loads. If the task never appears or never becomes ready, waitFor fails the test instead of
     * returning -1.
     */
    private fun waitForTask(id: String, ready: (com.fenvaro.ellatia.entity.CoinTask) -> Boolean): Int {
        var index = -1
        waitFor {
            index = fragment.rewardAdapter.currentList.indexOfFirst { it is CoinTaskItem && it.task.id == id }
            index >= 0 && ready(task(index))
        }
        return index
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : View> holder(index: Int): T {
        val list: RecyclerView = fragment.binding!!.recyclerView
        list.scrollToPosition(index)
        idle()
        return list.findViewHolderForAdapterPosition(index)!!.itemView as T
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Polls for up to 30 seconds, idling the main looper and sleeping 20 ms between checks, then
     * asserts the condition once more.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }
}
