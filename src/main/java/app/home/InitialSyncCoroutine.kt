/*
 * Collects every event from EllatiaEvents.eventSender and hands it to the view model, suspending
 * until the flow completes.
 */
package app.home

import app.player.EllatiaEvents

internal suspend fun initialSync(viewModel: EllatiaCacheViewModel) {
    EllatiaEvents.eventSender.collect { event ->
        viewModel.handleEventInternal(event)
    }
}
