/*
 * Tells the rewards tab that a reward was claimed elsewhere (the coin dialog's watch-ad button),
 * so it refreshes its task rows.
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
