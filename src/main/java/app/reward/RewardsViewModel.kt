/*
 * Holds the rewards screen's state as flows that the fragment's collectors observe: rewardsState
 * carries the loaded list, claimTaskState the result of a task claim, and coinEvents forwards
 * every Counter.count value. loadRewards and claimTask launch in viewModelScope and copy each
 * LoadState emitted by EllatiaRepository into their state flow, so the newest value replaces the last.
 * showRewardedAd either shows an ad that is already loaded or parks its show and failure callbacks
 * on RewardedAds and starts a load. getDailyWatchAdsTask and updateCheckInStreak both read
 * rewardsState and do nothing unless it holds a SuccessState list.
 */
package app.reward

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.RewardedAds
import app.animation.LoadingDialog
import app.flags.Counter
import app.reward.model.CheckInItem
import app.reward.model.CoinTaskItem
import app.reward.model.ListItem
import app.state.EmptyState
import app.state.LoadState
import app.state.SuccessState
import com.fenvaro.ellatia.R
import com.fenvaro.ellatia.entity.CoinTask
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import net.ellazo.EllatiaRepository

class RewardsViewModel : ViewModel() {

    val rewardsState = MutableStateFlow<LoadState>(EmptyState)
    /**
     * Refers to the same MutableStateFlow instance, so both names see and set the same values.
     */
    val rewardsStateView = rewardsState

    val watchAdsEvents = MutableSharedFlow<LoadState>()
    val watchAdsEventsAlias = watchAdsEvents

    /**
     * The loading dialog of the ad request in progress; its cancel callback sets it back to null,
     * and the ad callbacks use it to hide the dialog.
     */
    var rewardedAdHandle: LoadingDialog? = null
    /**
     * Reset to false each time showRewardedAd starts.
     */
    @JvmField var pendingAd: Boolean = false
    val rewardedAdRequest = EllatiaRepository()
    val ellatiaApi = rewardedAdRequest
    /** The same dialog as rewardedAdHandle, under the name the Java callbacks read. */
    @JvmField var loadingDialog: LoadingDialog? = null

    val rewardedAdEvents = MutableSharedFlow<LoadState>(replay = 0)
    val rewardedAdEventsAlias = rewardedAdEvents

    val claimTaskState = MutableStateFlow<LoadState>(EmptyState)
    val claimTaskStateAlias = claimTaskState
    @JvmField val checkInState = claimTaskState
    val watchAdsFlow = watchAdsEvents
    /** Results of the coin dialog's watch-ad-and-claim (WatchAdsClaimCoroutine). */
    val claimFlow = rewardedAdEvents
    /** Task lists refreshed in place (RefreshTasksCoroutine). */
    val tasksFlow = MutableSharedFlow<List<ListItem>>()

    /**
     * Created with no replay or buffer, so a value emitted while nothing collects is dropped.
     */
    val coinEvents = MutableSharedFlow<Int>()
    val coinEventsAlias = coinEvents

    val checkInEvents = MutableSharedFlow<LoadState>()
    val checkInEventsAlias = checkInEvents
    val checkInFlow = checkInEvents

    init {
        viewModelScope.launch {
            // Runs for the ViewModel's whole life; with no buffer, each emit waits until every
            // current collector has taken the value.
            Counter.counter.collect { coins -> coinEvents.emit((coins as Number).toInt()) }
        }
        // A reward claimed anywhere (the top-up sheet's watch-ads line, over the rewards tab or
        // the player) moves the task rows on, wherever this list is shown.
        viewModelScope.launch { RewardUtils.claimed.drop(1).collect { refreshTasksCoroutine() } }
    }

    fun getDailyWatchAdsTask(): CoinTask? {
        // Only the SuccessState type is checked at runtime, not the element type of its list.
        val successState = rewardsState.value as? SuccessState<List<ListItem>> ?: return null
        // Returns null when the list is not loaded or no CoinTaskItem has the id daily_watch_ads;
        // if that id repeats, the first match wins.
        return successState.data.filterIsInstance<CoinTaskItem>()
            .firstOrNull { it.task.id == "daily_watch_ads" }?.task
    }

    fun loadRewards(context: Context) {
        viewModelScope.launch {
            // Each call starts a new collection without stopping earlier ones, and every one of
            // them writes into rewardsState.
            loadRewardTasksCoroutine(context)
        }
    }

    fun claimTask(activity: FragmentActivity, task: CoinTask) {
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(block = CoinTaskStateCoroutine(task, this, activity, null) as suspend CoroutineScope.() -> Unit)
    }

    fun showRewardedAd(activity: FragmentActivity, onRewardGranted: Function0<*>?) {
        // Stays true until the loading dialog is cancelled or the ad is closed.
        val waitingForAd = Ref.BooleanRef().apply { element = true }
        // The lambda runs when the dialog is cancelled; clearing waitingForAd there means a later
        // load failure shows no toast.
        val dialog = LoadingDialog(activity, true, RewardedDismissListener(waitingForAd, this))
        rewardedAdHandle = dialog
        loadingDialog = dialog
        pendingAd = false
        dialog.showAnimated()

        // The reward and the hiding of the dialog once the ad shows are RewardedAds.show's
        // (LambdaAction kinds 0 and 1 handed to the ad manager through TaskActionFunction kind 2).
        // The toast appears only while the user is still waiting, that is, the dialog was not
        // cancelled and the ad not closed.
        val onFailed = {
            if (waitingForAd.element) {
                rewardedAdHandle?.cancelAndDismiss()
                Toast.makeText(activity, R.string.error_failed_load_ads, Toast.LENGTH_SHORT).show()
            }
        }
        // A lambda over the activity, so the same show call can either run now or be stored as
        // RewardedAds.pendingShow.
        val showAd = { target: FragmentActivity ->
            RewardedAds.show(target, this, waitingForAd, onRewardGranted)
        }

        if (RewardedAds.isLoaded) {
            Log.d("RewardedAds", "show: already loaded")
            showAd(activity)
            return
        }
        Log.d("RewardedAds", "show: not loaded yet, pending show and preload")
        // Both callbacks are stored before load is called.
        RewardedAds.pendingShow = showAd
        RewardedAds.pendingFailure = onFailed
        RewardedAds.load(activity)
    }

    /** Launchers of this package's coroutines, for the Java click handlers. */
    fun checkIn(context: Context) { viewModelScope.launch { checkInCoroutine(context) } }
    fun claimReward(task: CoinTask) { viewModelScope.launch { claimRewardCoroutine(task) } }
    fun watchAds() { viewModelScope.launch { watchAdsCoroutine() } }
    fun watchAdsClaim() { viewModelScope.launch { watchAdsClaimCoroutine() } }
    fun refreshTasks() { viewModelScope.launch { refreshTasksCoroutine() } }

    fun updateCheckInStreak() {
        // Does nothing unless the list is loaded and contains a CheckInItem.
        val successState = rewardsState.value as? SuccessState<List<ListItem>> ?: return
        val allItems = successState.data.toMutableList()
        val checkInIndex = allItems.indexOfFirst { it is CheckInItem }
        if (checkInIndex == -1) return
        val checkIn = (allItems[checkInIndex] as CheckInItem).checkIn
        val rewards = checkIn.rewardList
        // Example: with seven rewards and currentStreak 3, the reward at index 2 becomes checked
        // and today. A streak of 8 leaves everything unchanged. A streak of 0 marks no reward but
        // still sets todayCheckedIn.
        if (checkIn.currentStreak <= rewards.size) {
            // Marks the reward of the current streak day as checked in today.
            val updatedRewards = checkIn.rewardList.mapIndexed { index, reward ->
                if (index + 1 == checkIn.currentStreak) reward.copy(received = true, isToDay = true) else reward
            }
            val updatedCheckIn = checkIn.copy(todayChecked = true, rewardList = updatedRewards.toMutableList())
            // The item is rebuilt with the current coin count from Counter.count.value.
            allItems[checkInIndex] = CheckInItem(updatedCheckIn, (Counter.counter.value as Number).toInt())
            // Assigning a new SuccessState over the copied list makes rewardsState emit the
            // updated items.
            rewardsState.value = SuccessState(allItems)
        }
    }
}
