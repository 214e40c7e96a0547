/*
 * Suspends its caller while an EventCollector, built with 11 and the dialog, receives each player
 * event.
 */
package app.detail2

import app.player.EllatiaEvents
import app.detail2.SettingsLabelCollector as EventCollector
import kotlinx.coroutines.CoroutineScope

// Forwards player events to the dialog; the collection never completes.
class LoadLambda(val target: EpisodeSettingsDialog, @Suppress("UNUSED_PARAMETER") unused: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        EllatiaEvents.eventSender.collect(EventCollector(11, target))
    }
}
