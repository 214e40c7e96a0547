/*
 * Collects FlowRegistry.collectFlow into an UnlockResultCollector built with 5 while the fragment
 * is at least STARTED.
 */
package app.lifecycle.flow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.registry.FlowRegistry

suspend fun StartedFlowAwaiter(viewModel: PlayFragment) {
    viewModel.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Cancellation when the fragment leaves STARTED ends collect with an exception, so the
        // throw below runs only if the flow completes normally.
        FlowRegistry
            .collectFlow
            .collect(UnlockResultCollector(viewModel, 5))
        // The collection is not expected to return
        throw IllegalStateException("collectFlow completed")
    }
}
