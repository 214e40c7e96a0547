/*
 * Runs while the player's settings sheet is open: each player event goes to the shared collector's
 * settings-label branch (EventCollector kind 9), so a subtitle, quality or speed change rewrites
 * the sheet's matching label. The collection never completes.
 */
package app.ellatia.dialog

import app.player.EllatiaEvents
import app.player.ui.EventCollector
import kotlinx.coroutines.CoroutineScope

class PlayerSettingsCoroutine(
    private val dialog: PlayerSettingsDialog,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        EllatiaEvents.eventSender.collect(EventCollector(EventCollector.FC_CONTENT, dialog))
    }
}
