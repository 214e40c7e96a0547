/*
 * Collects the view model's uiEvents and hands each one to the fragment through a
 * ClaimRewardCollector tagged 2.
 */
package app.coin

import kotlinx.coroutines.CoroutineScope

/**
 * Passes every event of the view model to the fragment.
 */
class ReloadCoroutine(
    val fragment: CoinRewardDialogFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.rewardsState.collect(ClaimRewardCollector(fragment, 2))
    }
}
