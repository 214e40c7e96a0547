/*
 * Suspends while passing each shared event to a collector bound to the view.
 */
package app.player

import app.player.ui.EventCollector

suspend fun collectEllatiaEvents(v: EllatiaControlView) {
    EllatiaEvents.eventSender.collect(EventCollector(13, v))
}
