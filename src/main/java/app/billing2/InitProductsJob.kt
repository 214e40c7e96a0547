/*
 * Takes a snapshot of the store, then collects its update stream with the main dispatcher
 * upstream. Each update goes to a collector built with the app and the snapshot holder.
 */
package app.billing2

import com.fenvaro.ellatia.App
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import store.PlayletStore
import updates.StoreUpdates

class InitProductsJob(private val app: App) {

    suspend fun run() {
        val dataStore = PlayletStore.instance
        // The Ref holder lets the collector share the same snapshot reference.
        val favoriteIds = Ref.ObjectRef<Any?>()
        favoriteIds.element = dataStore.snapshot()
        // Store updates are delivered on the main thread.
        flow(StoreUpdates(dataStore, null))
            .flowOn(Dispatchers.Main)
            .collect(CoinPurchaseCollector(app, favoriteIds))
    }
}
