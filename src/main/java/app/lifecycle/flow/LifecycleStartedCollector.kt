/*
 * Runs FragmentStateCollector each time the fragment reaches STARTED; repeatOnLifecycle cancels it
 * when the lifecycle drops below STARTED.
 */
package app.lifecycle.flow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun LifecycleStartedCollector(viewModel: PlayFragment) {
    viewModel.repeatOnLifecycle(Lifecycle.State.STARTED) {
        FlowEmitterRegistrar(viewModel)
    }
}
