/*
 * Sends one my-list change to the server, chosen by the ellatia's current userEllatia flag, and
 * returns the server's updated list. No exception is caught here, so network or HTTP failures
 * reach the caller.
 */
package app.home

import android.util.Log
import com.fenvaro.ellatia.entity.CollectionListResponse
import com.fenvaro.ellatia.entity.Ellatia
import net.ellazo.ApiClient
import app.cache.SessionCache

suspend fun updateMyList(
    repo: EllatiaCacheViewModel,
    ellatia: Ellatia,
    ellatiaId: String
): CollectionListResponse {
    // The flag decides the call: false sends removeFromMyList, and true sends addToMyList.
    val list = if (!ellatia.userEllatia.isInMyList) {
        val response = ApiClient.api.removeFromMyList(
            SessionCache.token,
            ellatiaId
        )
        // Logs the returned ids so the server's list can be compared with ellatiaId after the
        // change.
        Log.e("myList", "deleteMyList realId=$ellatiaId ids=${response.list.map { it.id }}")
        response
    } else {
        val response = ApiClient.api.addToMyList(
            SessionCache.token,
            ellatiaId,
            ApiClient.getLocale(),
            null,
            null
        )
        Log.e("myList", "addMyList realId=$ellatiaId ids=${response.list.map { it.id }}")
        response
    }
    return list
}
