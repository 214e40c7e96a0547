/*
 * Feeds every CoinFlows.coinFlowAlias emission to an UnlockResultCollector built with 3,
 * restarting collection each time the fragment reaches STARTED.
 */
package app.lifecycle.flow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.coin.CoinFlows

suspend fun StartedDispatchCollector(viewModel: PlayFragment) {
    viewModel.repeatOnLifecycle(Lifecycle.State.STARTED) {
        CoinFlows.coinFlowAlias.collect(UnlockResultCollector(viewModel, 3))
    }
}
