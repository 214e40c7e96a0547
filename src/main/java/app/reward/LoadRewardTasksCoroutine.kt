/*
 * Builds the rewards list from the check-in status and both task lists and publishes it through
 * rewardsState; a failure in either request emits an error instead.
 */
package app.reward

import android.content.Context
import app.cache.SessionCache
import app.flags.Counter
import app.state.ErrorState
import app.state.LoadingState
import app.reward.model.CheckInItem
import app.reward.model.CoinTaskItem
import app.reward.model.HeaderItem
import app.reward.model.ListItem
import app.state.SuccessState
import com.fenvaro.ellatia.R
import net.ellazo.ApiClient
import kotlin.coroutines.cancellation.CancellationException

suspend fun RewardsViewModel.loadRewardTasksCoroutine(context: Context) {
    rewardsState.value = LoadingState
    try {
        val checkIn = ellatiaApi.getCheckInStatus()
        val response = ApiClient.api.getRewardTasks(SessionCache.token)

        // The check-in item always comes first, then repeatable and then daily tasks, each behind
        // its own header.
        val items = mutableListOf<ListItem>()

        val coins = (Counter.counterAlias.value as Number).toInt()
        items.add(CheckInItem(checkIn, coins))

        // An empty section adds no header, so with no tasks only the check-in item remains.
        if (response.normal.isNotEmpty()) {
            items.add(HeaderItem(context.getString(R.string.text_repeatable_tasks)))
            items.addAll(response.normal.map { CoinTaskItem(it) })
        }

        if (response.daily.isNotEmpty()) {
            items.add(HeaderItem(context.getString(R.string.text_daily_tasks)))
            items.addAll(response.daily.map { CoinTaskItem(it) })
        }

        rewardsState.emit(SuccessState(items))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
        rewardsState.emit(ErrorState(e.message.orEmpty()))
    }
}
