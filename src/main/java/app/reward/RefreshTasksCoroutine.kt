/*
 * Reloads the tasks and swaps the rows whose task changed into the already loaded list without
 * emitting a loading state; failures are only printed.
 */
package app.reward

import app.cache.SessionCache
import app.reward.model.CoinTaskItem
import app.reward.model.ListItem
import app.state.SuccessState
import net.ellazo.ApiClient

suspend fun RewardsViewModel.refreshTasksCoroutine() {
    try {
        val response = ApiClient.api.getRewardTasks(SessionCache.token)

        val currentState = rewardsState.value
        // Nothing is published unless a list has already loaded successfully.
        if (currentState is SuccessState<*>) {
            @Suppress("UNCHECKED_CAST")
            val updatedList = (currentState.data as Collection<ListItem>).toMutableList()

            val newTasks = response.normal + response.daily
            newTasks.forEach { updatedModel ->
                val index = updatedList.indexOfFirst { it is CoinTaskItem && it.task.id == updatedModel.id }
                // An unchanged row keeps its item: an equal list is not taken by rewardsState, and
                // the rows shown (claims and watches write into them) must stay the ones it holds.
                if (index != -1 && (updatedList[index] as CoinTaskItem).task != updatedModel) {
                    updatedList[index] = CoinTaskItem(updatedModel)
                }
            }

            rewardsState.emit(SuccessState(updatedList))
            tasksFlow.emit(updatedList)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
