/*
 * Flow body that passes on every state of the purchase store: the purchases it holds.
 */
package updates

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.FlowCollector
import store.PlayletStore

class StoreUpdates(
    private val store: PlayletStore,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
) : suspend (FlowCollector<List<Purchase>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<Purchase>>) {
        store.updates.collect { collector.emit(it) }
    }
}
