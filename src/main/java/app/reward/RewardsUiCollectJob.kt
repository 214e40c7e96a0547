package app.reward

import app.cache.SessionCache
import kotlinx.coroutines.CoroutineScope

/** Job launched with [Lifecycle.State.CREATED]. */
internal fun rewardsUiCollectJob(fragment: RewardsFragment): suspend CoroutineScope.() -> Unit = {
    SessionCache.sessionState.collect(RewardsStateCollector(fragment, 0))
}
