/*
 * Holds the library screen's state: one load-state flow per tab, the edit-mode flag and the set of
 * selected ids. TabLoader and EpisodeSelectionFilter write each MutableStateFlow directly, and
 * observers read it through its matching read-only asStateFlow view. The fetch methods call the
 * API with the session token and current locale. They print any exception and rethrow it, so
 * callers can turn it into an error state. Entering or leaving edit mode always clears the
 * selection.
 */
package app.library

import android.util.Log
import androidx.lifecycle.ViewModel
import app.cache.SessionCache
import app.state.EmptyState
import app.state.LoadState
import com.fenvaro.ellatia.entity.Episodes
import com.fenvaro.ellatia.entity.Ellatia
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import net.ellazo.ApiClient
import net.ellazo.EllatiaRepository

class CollectionViewModel : ViewModel() {

    @JvmField var initialized = false

    val repository = EllatiaRepository()

    // COLLECTION
    val collectionState = MutableStateFlow<LoadState>(EmptyState)
    val collectionFlow = collectionState.asStateFlow()
    // HISTORY
    val historyState = MutableStateFlow<LoadState>(EmptyState)
    val historyFlow = historyState.asStateFlow()
    // FAVORITE
    val favoriteState = MutableStateFlow<LoadState>(EmptyState)
    val favoriteFlow = favoriteState.asStateFlow()

    val editModeState = MutableStateFlow<Boolean>(false)
    val editModeFlow = editModeState.asStateFlow()

    val selectedIdsState = MutableStateFlow<Set<String>>(emptySet())
    val selectedIdsFlow = selectedIdsState.asStateFlow()


    fun enterEditMode() {
        editModeState.value = true
        selectedIdsState.value = emptySet()
    }

    fun exitEditMode() {
        editModeState.value = false
        selectedIdsState.value = emptySet()
    }

    suspend fun fetchEllatiaList(tab: TabType): List<Ellatia> {
        try {
            // Any tab other than COLLECTION and HISTORY (that is, FAVORITE) returns an empty list
            // here; favorite episodes come from fetchFavoriteEpisodes.
            when (tab) {
                TabType.COLLECTION -> {

                    val response = ApiClient.api.getMyList(
                        SessionCache.token,
                        ApiClient.getLocale(),
                        null,
                        null
                    )
                    val list: List<Ellatia> = response.list
                    val ids: List<String> = list.map { it.id }
                    // Logs the fetched ids at error level under the tag "myList".
                    Log.e("myList", "getMyList ids=$ids")
                    return list
                }

                TabType.HISTORY -> {
                    // history
                    return ApiClient.api.getRecent(
                        SessionCache.token,
                        ApiClient.getLocale(),
                        null,
                        null
                    ).list
                }

                else ->
                    // favorite
                    return emptyList()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    suspend fun fetchFavoriteEpisodes(): List<Episodes> {
        try {
            val response = ApiClient.api.getFavorites(
                SessionCache.token,
                ApiClient.getLocale(),
                null,
                null
            )

            return response.list
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }



    fun flowForType(type: TabType): StateFlow<LoadState> = when (type) {
        TabType.COLLECTION -> collectionFlow
        TabType.HISTORY -> historyFlow
        // Because of the different element type, asking for the FAVORITE flow here throws
        // IllegalStateException.
        TabType.FAVORITE -> throw IllegalStateException("Use getLikeEpisodeList() for LIKE type")
    }

    fun toggleSelection(id: String) {
        // A new set is built because a StateFlow emits only a value unequal to its current one, so
        // changing the held set in place would never notify observers. For example, toggling "b"
        // on {"a"} gives {"a","b"}, and toggling "a" gives an empty set.
        val set = selectedIdsState.value.toMutableSet()
        if (set.contains(id)) set.remove(id) else set.add(id)
        selectedIdsState.value = set
    }
}
