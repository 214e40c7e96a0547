/*
 * Runs while the episode grid's view lives: whenever the player reports a change of the current
 * series (its unlocked episodes, the last played episode) or moves to another episode, the grid
 * redraws its lock marks and its current-episode highlight.
 */
package app.episodes.ui

import app.player.EllatiaEvents
import app.player.EpisodeSelectedEvent
import app.player.NotifyUserEllatiaChanged
import app.player.NotifyUserLastPlay
import kotlinx.coroutines.CoroutineScope

class EllatiaObserverCoroutine(
    private val fragment: EpisodeGridFragment,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        EllatiaEvents.eventSender.collect { event ->
            if (event is NotifyUserEllatiaChanged || event is NotifyUserLastPlay || event is EpisodeSelectedEvent) {
                fragment.refreshAll()
            }
        }
    }
}
