/*
 * Collects the account status flow into an UnlockResultCollector built with 2, restarting
 * collection each time the fragment reaches STARTED.
 */
package app.lifecycle.flow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.account.AccountViewModel

suspend fun StartedValueCollector(viewModel: PlayFragment) {
    // The cast fails if walletViewModel.value is null or not an AccountViewModel.
    viewModel.repeatOnLifecycle(Lifecycle.State.STARTED) {
        (viewModel.walletViewModel.value as AccountViewModel)
            .statusFlow
            .collect(UnlockResultCollector(viewModel, 2))
    }
}
