/*
 * Suspends its caller while an EventCollector, built with 11 and the dialog, receives each player
 * event.
 */
package app.detail2

import app.player.EllatiaEvents
import app.player.ui.EventCollector

// Forwards player events to the dialog; the collection never completes.
class LoadLambda(val target: EpisodeSettingsDialog) {
    suspend fun invoke() {
        EllatiaEvents.eventSender.flow.collect(EventCollector(11, target))
    }
}
