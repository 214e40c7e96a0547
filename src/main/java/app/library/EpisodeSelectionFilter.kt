/*
 * Deletes the ids selected in edit mode from the server for one tab, then removes them from that
 * tab's held list without fetching it again. Each branch saves the holder's current value and
 * shows LoadingState during the request. On any exception it prints the exception and restores the
 * saved value. The local list is filtered only when the saved value was a SuccessState; otherwise
 * the holder stays at LoadingState. After every branch, whether the delete succeeded or failed,
 * edit mode is left and the selection is cleared.
 */
package app.library

import app.cache.SessionCache
import app.player.NotifyHistoryRemoved
import app.player.EllatiaEvents
import app.state.LoadingState
import app.state.SuccessState
import com.fenvaro.ellatia.entity.Episodes
import com.fenvaro.ellatia.entity.Ellatia
import net.ellazo.ApiClient
import kotlin.coroutines.cancellation.CancellationException

class EpisodeSelectionFilter(
    private val tab: TabType,
    private val viewModel: CollectionViewModel
) {

    suspend fun run() {
        // The selection is read once here, so toggles made while the requests run are not
        // included.
        val ids = viewModel.selectedIdsState.value
        val collectionHolder = viewModel.collectionState
        val historyHolder = viewModel.historyState
        val favoriteHolder = viewModel.favoriteState

        when (tab) {

            // ---------------------------------------------------------
            // COLLECTION
            // ---------------------------------------------------------
            TabType.COLLECTION -> {
                val oldHolderValue = collectionHolder.value
                collectionHolder.value = LoadingState

                try {
                    // All selected ids go out as one comma-joined string, so the set {"a","b"} is
                    // sent as "a,b".
                    ApiClient.api.removeFromMyList(
                        SessionCache.token,
                        ids.joinToString(",")
                    )

                    if (oldHolderValue is SuccessState<*>) {
                        @Suppress("UNCHECKED_CAST")
                        val list = oldHolderValue.data as List<Ellatia>
                        collectionHolder.value = SuccessState(list.filter { !ids.contains(it.id) })
                        // Removed playlets are emitted as copies with isCollected set to false, so
                        // event consumers get their new collected status along with the playlets.
                        val deletedPlaylets = list.filter { ids.contains(it.id) }.map { p ->
                            p.copy(userEllatia = p.userEllatia.copy(isInMyList = false))
                        }
                        EllatiaEvents.eventFlow.emit(app.player.NotifyUserEllatiaChanged(deletedPlaylets))
                    }

                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Nothing local changed before the request returned, so restoring the saved
                    // value shows the list exactly as it was before the delete.
                    collectionHolder.value = oldHolderValue
                }
            }

            // ---------------------------------------------------------
            // HISTORY
            // ---------------------------------------------------------
            TabType.HISTORY -> {
                val oldHolderValue = historyHolder.value
                historyHolder.value = LoadingState

                try {
                    ApiClient.api.removeRecent(
                        SessionCache.token,
                        ids.joinToString(",")
                    )
                    if (oldHolderValue is SuccessState<*>) {
                        @Suppress("UNCHECKED_CAST")
                        val list = oldHolderValue.data as List<Ellatia>
                        historyHolder.value = SuccessState(list.filter { !ids.contains(it.id) })
                        // This shadows the selected set with a List copy, which is the form
                        // NotifyHistoryRemoved is built from.
                        val ids = ids.toList()
                        EllatiaEvents.eventFlow.emit(NotifyHistoryRemoved(ids))
                    }

                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    e.printStackTrace()
                    historyHolder.value = oldHolderValue
                }
            }

            // ---------------------------------------------------------
            // FAVORITE
            // ---------------------------------------------------------
            TabType.FAVORITE -> {
                val oldHolderValue = favoriteHolder.value
                favoriteHolder.value = LoadingState

                // When the saved value is not a SuccessState, selected is empty and no delete
                // request is sent.
                try {
                    // 1) Seçili episode id’leri al
                    val selected =
                        (oldHolderValue as? SuccessState<List<Episodes>>)
                            ?.data
                            ?.filter { ids.contains(it.id) }
                            ?: emptyList()

                    // 2) ellatiaId’ye göre grupla
                    val groupedByEllatia = selected.groupBy { it.ellatiaId }

                    // 3) Her ellatia için API çağrısı yap
                    for ((ellatiaId, episodes) in groupedByEllatia) {

                        // seçili bölümlerin indexleri
                        val deleteIndices = episodes.map { it.index }.joinToString(",")

                        // Episodes are deleted per ellatia by index rather than by id, so a group
                        // with indices 3 and 5 sends "3,5". An exception in any call skips the
                        // remaining groups and restores the saved holder value.
                        ApiClient.api.removeFavorite(
                            SessionCache.token,
                            ellatiaId,
                            deleteIndices
                        )
                    }

                    // 4) UI melumatını güncelle
                    if (oldHolderValue is SuccessState<*>) {
                        @Suppress("UNCHECKED_CAST")
                        val list = oldHolderValue.data as List<Episodes>
                        favoriteHolder.value = SuccessState(list.filter { !ids.contains(it.id) })
                    }

                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    e.printStackTrace()
                    favoriteHolder.value = oldHolderValue
                }
            }
        }

        // Edit modunu tekrar sıfırla
        viewModel.exitEditMode()
    }
}
