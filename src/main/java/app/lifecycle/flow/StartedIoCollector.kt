/*
 * Collects UnlockPolicy.ioScope into an UnlockResultCollector built with 4 for as long as the
 * fragment stays STARTED.
 */
package app.lifecycle.flow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.unlock.UnlockPolicy

suspend fun StartedIoCollector(viewModel: PlayFragment) {
    viewModel.repeatOnLifecycle(Lifecycle.State.STARTED) {
        UnlockPolicy.ioScope.collect(UnlockResultCollector(viewModel, 4))
    }
}
