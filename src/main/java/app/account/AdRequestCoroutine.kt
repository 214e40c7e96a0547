/*
 * Collects every event from the global EventBus and hands it to a ViewModelCollector tagged 3 with
 * the account view model.
 */
package app.account

import app.player.ui.EventCollector as ViewModelCollector
import app.player.EllatiaEvents as EventBus
import kotlinx.coroutines.CoroutineScope

class AdRequestCoroutine(
    val viewModel: AccountViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        EventBus.events.collect(ViewModelCollector(3, viewModel))
    }
}
