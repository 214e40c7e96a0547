/*
 * Collects the view model's uiState and hands each value to the fragment via a
 * ClaimRewardCollector tagged 1.
 */
package app.coin

import kotlinx.coroutines.CoroutineScope

/**
 * Passes every value of the view model's state to the fragment.
 */
class SessionRefreshCoroutine(
    val fragment: CoinRewardDialogFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends here while the state flow is collected.
        fragment.viewModel.claimFlow.collect(ClaimRewardCollector(fragment, 1))
    }
}
