/*
 * Feeds the shared player event stream into an EventCollector bound to this view model.
 */
package app.library

import app.player.EllatiaEvents
import app.player.ui.EventCollector

class CacheWarmupCollector(
    private val viewModel: CollectionViewModel
) {

    suspend fun run() {
        EllatiaEvents.eventSender.collect(EventCollector(15, viewModel))
    }
}
