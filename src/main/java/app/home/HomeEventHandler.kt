/*
 * The home view model's handling of a player event (initialSync hands each one here): a change of
 * user state or a new last play is written into the cached home lists (EventCollector kind 7).
 */
package app.home

import app.player.ui.EventCollector

internal suspend fun EllatiaCacheViewModel.handleEventInternal(event: Any?) =
    EventCollector(EventCollector.FC_TAGS, this).emit(event)
