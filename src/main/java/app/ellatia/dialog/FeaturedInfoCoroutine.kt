/*
 * Runs while the featured info sheet's activity lives: player events reach the sheet, which closes
 * on a dismiss event.
 */
package app.ellatia.dialog

import app.player.EllatiaEvents
import app.player.ui.EventCollector
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class FeaturedInfoCoroutine(val dialog: FeaturedInfoDialog, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        EllatiaEvents.eventSender.collect(EventCollector(10, dialog))
    }
}
