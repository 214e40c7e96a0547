/*
 * Registers a StateListener for one producer scope on the view model's tracker and sends it the
 * current state at once. It unregisters the listener when the scope closes. Registration, the
 * first listener's startup and the initial delivery all happen under tracker.lock.
 */
package app.sync

import app.tracking.SyncLogTag
import app.work.Logger
import app.work.SyncHelper
import kotlinx.coroutines.channels.ProducerScope

class StateSyncCollector(
    private val viewModel: LibraryViewModel
) {
    suspend fun collect(scope: ProducerScope<Any?>) {
        val listener = StateListener(viewModel, scope)
        val tracker = viewModel.tracker
        synchronized(tracker.lock) {
            if (tracker.listeners.add(listener)) {
                // The first listener reads the initial state and starts tracking.
                if (tracker.listeners.size == 1) {
                    tracker.currentState = tracker.readState()
                    Logger.get().debug(
                        SyncLogTag.TAG,
                        "${tracker.javaClass.simpleName}: initial state = ${tracker.currentState}"
                    )
                    // readState runs before startTracking, so the state the first listener
                    // receives is the one read here.
                    tracker.startTracking()
                }
                listener.onStateChanged(tracker.currentState)
            }
        }
        // Suspends until the scope closes, then removes this listener.
        SyncHelper.awaitClose(scope) {
            viewModel.tracker.removeListener(listener)
        }
    }
}
