/*
 * Collects playViewModel.unlockResultFlow into an UnlockResultCollector built with 1, only while
 * the fragment is at least STARTED.
 */
package app.lifecycle.flow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun StartedUiCollector(viewModel: PlayFragment) {
    viewModel.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.playViewModel.unlockResultFlow.collect(UnlockResultCollector(viewModel, 1))
    }
}
