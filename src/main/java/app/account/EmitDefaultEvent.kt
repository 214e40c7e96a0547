/*
 * Emits EmptyState on events as the default event.
 */
package app.account

import app.state.EmptyState

internal suspend fun AccountViewModel.emitDefaultEvent() {
    events.emit(EmptyState)
}
