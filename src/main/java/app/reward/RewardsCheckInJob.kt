/*
 * Builds a coroutine block that feeds task claim results into the collector's claim branch.
 */
package app.reward

import kotlinx.coroutines.CoroutineScope

internal fun rewardsClaimTaskJob(fragment: RewardsFragment): suspend CoroutineScope.() -> Unit = {
    fragment.rewardsViewModel().claimTaskStateAlias.collect(RewardsStateCollector(fragment, 1))
}
