/*
 * Tells every rewards list (RewardsViewModel: the rewards tab, the top-up sheet) that a reward was
 * claimed (the coin dialog's watch-ad button), so it refreshes its task rows.
 */
package app.reward

import kotlinx.coroutines.flow.MutableStateFlow

object RewardUtils {
    /** Number of rewards claimed so far in this process. */
    val claimed = MutableStateFlow(0)

    @JvmStatic
    fun notifyRewardClaimed() {
        claimed.value = claimed.value + 1
    }
}
