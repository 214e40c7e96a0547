/*
 * STAND-IN for WorkManager's constraint-controller listener as the renamed sources name it
 * (app.sync.StateSyncCollector registers one per producer scope): each tracked state is sent to
 * the scope as constraints met, or not met with the controller's reason.
 */
package app.sync

import androidx.work.impl.constraints.ConstraintsState
import kotlinx.coroutines.channels.ProducerScope

class StateListener(
    private val viewModel: LibraryViewModel,
    private val scope: ProducerScope<Any?>
) {
    fun onStateChanged(state: Any?) {
        scope.channel.trySend(
            if (viewModel.isConstrained(state)) ConstraintsState.ConstraintsNotMet(viewModel.reason)
            else ConstraintsState.ConstraintsMet
        )
    }
}
