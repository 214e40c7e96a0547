/*
 * The collectors PlayFragmentCollector starts once the player is set up, each in the view
 * lifecycle scope and each collecting one flow into the fragment while it is started.
 */
package app.lifecycle.flow

import kotlinx.coroutines.CoroutineScope

/** The Started* collectors feed a PlayFragmentCollector built with the flow's type. */
typealias UnlockResultCollector = PlayFragmentCollector

/** Player actions from EllatiaEvents (type 0). */
typealias EllatiaChangesCollectLauncher = PlayFragmentCollectLauncher

/** Unlock results (type 1). */
class UnlockStateCollectLauncher(val fragment: PlayFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = StartedUiCollector(fragment)
}

/** Coin purchase load states (type 2). */
class CoinPurchaseStateCollectLauncher(val fragment: PlayFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = StartedValueCollector(fragment)
}

/** Finished coin purchases (type 3). */
class CoinPurchaseResultCollectLauncher(val fragment: PlayFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = StartedDispatchCollector(fragment)
}

/** Resume requests after an unlock elsewhere (type 4). */
class PlaybackResumeCollectLauncher(val fragment: PlayFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = StartedIoCollector(fragment)
}

/** Player UI sessions (type 5). */
class PlayerUiStateCollectLauncher(val fragment: PlayFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = StartedFlowAwaiter(fragment)
}
