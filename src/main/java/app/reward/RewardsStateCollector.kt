/*
 * Routes values from several flows into the rewards fragment's UI. The constructor's branch number
 * chooses how each value is read: LoadState for session, claim, list and check-in results, Int for
 * coins, a List of items, a PurchaseResult, a Boolean, or a watch-ads LoadState. Each instance
 * serves one flow, so the cast in its branch must match what that flow emits, or emit throws
 * ClassCastException. Rows are updated in two ways: by writing into a task object the adapter
 * already holds and calling notifyItemChanged, or by submitting a new list. The fragment's
 * loading, error and reward dialogs are shown or hidden to match.
 */
package app.reward

import android.widget.Toast
import androidx.core.view.isVisible
import app.coin.PurchaseResult
import consent.ViewBinder
import app.animation.TitleCountDialog
import app.flags.Counter
import app.reward.model.CheckInItem
import app.reward.model.CoinTaskItem
import app.reward.model.ListItem
import app.state.EmptyState
import app.state.ErrorState
import app.state.LoadState
import app.state.LoadingState
import app.state.SuccessState
import com.fenvaro.ellatia.R
import com.fenvaro.ellatia.entity.CoinTask
import com.fenvaro.ellatia.entity.DoCheckInResponse
import com.fenvaro.ellatia.entity.WatchAdsResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * branch picks one case of the when in emit; any number outside 0 to 7 takes the watch-ads case.
 */
internal class RewardsStateCollector(
    private val fragment: RewardsFragment,
    private val branch: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (branch) {
            // Session state: a SuccessState triggers a reload of the rewards list rather than
            // showing data; LoadingState hides the list and shows the loading view.
            0 -> {
                when (value as LoadState) {
                    is EmptyState -> { }
                    is LoadingState -> {
                        fragment.hideErrorView()
                        fragment.binding!!.recyclerView.isVisible = false
                        fragment.showLoadingView()
                    }
                    is SuccessState<*> -> {
                        fragment.hideErrorView()
                        fragment.hideLoadingView()
                        fragment.rewardsViewModel().loadRewards(fragment.requireContext())
                    }
                    is ErrorState -> {
                        fragment.showErrorView()
                        fragment.hideLoadingView()
                    }
                }
            }

            // Claim result: finds the claimed task's row by id, copies status, claimed and
            // progress into it, and shows the reward in a dialog; no row means no dialog.
            1 -> {
                when (val state = value as LoadState) {
                    EmptyState -> { }
                    LoadingState -> fragment.loadingDialog?.showAnimated()
                    is SuccessState<*> -> {
                        fragment.loadingDialog?.cancelAndDismiss()

                        val claimedTask = state.data as CoinTask
                        val index = fragment.rewardAdapter.currentList.indexOfFirst {
                            it is CoinTaskItem && it.task.id == claimedTask.id
                        }

                        if (index != -1) {
                            val oldTaskItem = fragment.rewardAdapter.currentList[index] as CoinTaskItem
                            val task = oldTaskItem.task
                            // Fields are written onto the existing task object rather than a copy,
                            // so notifyItemChanged is what makes the row redraw.
                            task.status = claimedTask.status
                            task.claimed = claimedTask.claimed
                            task.progress = claimedTask.progress
                            fragment.rewardAdapter.notifyItemChanged(index)
                            val context = fragment.requireContext()
                            val reward = claimedTask.reward
                            val title = TaskTexts.getTaskTitle(fragment.requireContext(), task)
                            TitleCountDialog(context, reward, title).show()
                        }
                        // Resetting to EmptyState keeps a new collector from receiving this result
                        // again from the StateFlow and showing the dialog twice. It also lets an
                        // equal result emit later.
                        fragment.rewardsViewModel().claimTaskState.value = EmptyState
                    }
                    is ErrorState -> {
                        fragment.loadingDialog?.cancelAndDismiss()
                        // On a failed claim, the whole list is reloaded from the ViewModel.
                        fragment.rewardsViewModel().loadRewards(fragment.requireContext())
                    }
                }
            }

            // Coin count: replaces only the CheckInItem in a copied list with one carrying the new
            // coins. For example, 120 yields CheckInItem(oldCheckIn, 120), and the other rows keep
            // their instances. Nothing happens if no check-in row is shown.
            2 -> {
                val coins = value as Int
                val currentItems = ArrayList((fragment.rewardsViewModel().rewardsState.value as? SuccessState<*>)?.data as? List<ListItem> ?: fragment.rewardAdapter.currentList)
                val checkInIndex = currentItems.indexOfFirst { it is CheckInItem }

                if (checkInIndex != -1) {
                    val oldCheckInItem = currentItems[checkInIndex] as CheckInItem
                    val newCheckInItem = CheckInItem(oldCheckInItem.checkIn, coins)

                    currentItems[checkInIndex] = newCheckInItem
                    // toList hands submitList a new list instance, since ListAdapter ignores a
                    // list identical to the one it holds.
                    fragment.rewardAdapter.submitList(currentItems.toList())
                }
            }

            // Rewards list: toggles the loading and error views and submits the loaded items.
            3 -> {
                when (val state = value as LoadState) {
                    is EmptyState -> { }
                    is LoadingState -> {
                        fragment.showLoadingView()
                        fragment.hideErrorView()
                    }
                    is SuccessState<*> -> {
                        fragment.hideLoadingView()
                        fragment.hideErrorView()
                        // The data is assumed to be an Iterable of ListItem; the unchecked cast is
                        // verified only as each element is used.
                        @Suppress("UNCHECKED_CAST")
                        fragment.rewardAdapter.submitList((state.data as Iterable<ListItem>).toList())
                    }
                    is ErrorState -> {
                        fragment.hideLoadingView()
                        fragment.showErrorView()
                    }
                }
            }

            // A ready list of items is submitted as it is.
            4 -> {
                @Suppress("UNCHECKED_CAST")
                fragment.rewardAdapter.submitList(value as List<ListItem>)
            }

            // Check-in result: stores the response's total coins, marks today's streak reward and
            // shows the coins earned.
            5 -> {
                when (val state = value as LoadState) {
                    is EmptyState -> { }
                    is LoadingState -> fragment.loadingDialog?.showAnimated()
                    is SuccessState<*> -> {
                        fragment.loadingDialog?.cancelAndDismiss()
                        val response = state.data as DoCheckInResponse
                        // Counter is set before updateCheckInStreak, which builds the check-in
                        // item from Counter.count.value.
                        Counter.setCounter(response.totalCoin)
                        fragment.rewardsViewModel().updateCheckInStreak()
                        TitleCountDialog(
                            fragment.requireContext(),
                            response.rewardCoin,
                            fragment.getString(R.string.title_is_check_in)
                        ).show()
                    }
                    is ErrorState -> {
                        // On a failed check-in, the whole list is reloaded from the ViewModel.
                        fragment.rewardsViewModel().loadRewards(fragment.requireContext())
                        fragment.loadingDialog?.cancelAndDismiss()
                    }
                }
            }

            // Only the value's type is checked; any purchase refreshes the player controller if
            // one exists.
            6 -> {
                value as PurchaseResult
                fragment.playerController?.dismiss()
            }

            7 -> {
                // Saves the Boolean with ViewBinder.saveSetting, then refreshes the player
                // controller if one exists.
                ViewBinder.saveSetting(fragment.requireContext(), value as Boolean)
                fragment.playerController?.dismiss()
            }

            else -> {
                // Watch-ads result: writes the returned task's fields into the matching row, like
                // the claim branch; a failure shows the ad error toast.
                when (val state = value as LoadState) {
                    is EmptyState, LoadingState -> { }
                    is SuccessState<*> -> {
                        val watchedTask = (state.data as WatchAdsResponse).task
                        val index = fragment.rewardAdapter.currentList.indexOfFirst {
                            it is CoinTaskItem && it.task.id == watchedTask.id
                        }

                        if (index != -1) {
                            val oldTaskItem = fragment.rewardAdapter.currentList[index] as CoinTaskItem
                            oldTaskItem.task.also {
                                it.status = watchedTask.status
                                it.claimed = watchedTask.claimed
                                it.progress = watchedTask.progress
                            }
                            fragment.rewardAdapter.notifyItemChanged(index)
                        }
                    }
                    is ErrorState -> Toast.makeText(fragment.context, R.string.error_failed_load_ads, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
