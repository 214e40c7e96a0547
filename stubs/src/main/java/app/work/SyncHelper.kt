/*
 * STAND-IN for library helpers that R8 folded together under this name.
 * read: Firebase's read of a preferences value with a default (ads.flow.CacheUpdateCallback's
 * default action; no app code builds that branch).
 * awaitClose: WorkManager's wait, in its constraint controller's callback flow
 * (app.sync.StateSyncCollector), until the producer scope closes, then the unregister step;
 * it is kotlinx's own awaitClose.
 */
package app.work

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose as awaitScopeClose

object SyncHelper {
    @JvmStatic
    fun read(settings: p0.b_2, key: p0.e_2, defaultValue: Any?): Any? {
        val value = settings.a()[key]
        return value ?: defaultValue
    }

    suspend fun awaitClose(scope: ProducerScope<*>, block: () -> Unit) = scope.awaitScopeClose(block)
}
