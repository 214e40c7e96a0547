/*
 * Fetches the collection list using the app key, the default query and two null arguments. It
 * replaces the view model's collectionList with a lightweight copy of each entry.
 */
package app.account

import net.ellazo.ApiClient
import app.cache.SessionCache
import com.fenvaro.ellatia.entity.toLightweightCopy
import kotlinx.coroutines.CoroutineScope

class CollectionListCoroutine(
    val viewModel: AccountViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val response = ApiClient.api.getRecent(
                SessionCache.token,
                ApiClient.getLocale(),
                null,
                null
            )
            // The list is replaced as a whole and only on success. On failure the previous value
            // stays and the error is only printed.
            viewModel.collectionList.value = response.list.map {
                it.toLightweightCopy()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
