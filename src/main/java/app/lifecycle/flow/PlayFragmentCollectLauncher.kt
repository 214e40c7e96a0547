/*
 * Collects the ellatia event sender with a player-action collector (type 0) when run as a
 * coroutine block.
 */
package app.lifecycle.flow

import app.player.EllatiaEvents
import kotlinx.coroutines.CoroutineScope

class PlayFragmentCollectLauncher(val fragment: PlayFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        EllatiaEvents.eventSender.collect(PlayFragmentCollector(fragment, 0))
    }
}
