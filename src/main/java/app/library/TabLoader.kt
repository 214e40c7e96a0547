/*
 * Loads one library tab into its state holder on the view model. The holder first goes to
 * LoadingState, then to SuccessState with the fetched list, or to app.state.Error carrying the
 * exception message. The collection and history tabs fetch playlets through fetchEllatiaList, and
 * the favorite tab fetches episodes through fetchFavoriteEpisodes. Only the holder for the given
 * tab is written.
 */
package app.library

import app.state.LoadingState
import app.state.SuccessState
import kotlin.coroutines.cancellation.CancellationException

class TabLoader(
    private val tab: TabType,
    private val viewModel: CollectionViewModel
) {

    suspend fun load() {
        val collectionHolder = viewModel.collectionState
        val historyHolder = viewModel.historyState
        val favoriteHolder = viewModel.favoriteState

        when (tab) {
            TabType.COLLECTION -> {
                collectionHolder.value = LoadingState

                try {
                    val playlets = viewModel.fetchEllatiaList(tab)

                    collectionHolder.value = SuccessState(playlets)

                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // An exception with a null message gives an Error with an empty string, and
                    // the previously shown list is not kept.
                    collectionHolder.value = app.state.Error(e.message ?: "") // RETRY YOK → sadece error

                }
            }

            TabType.HISTORY -> {
                historyHolder.value = LoadingState

                try {
                    val playlets = viewModel.fetchEllatiaList(tab)

                    historyHolder.value = SuccessState(playlets)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    historyHolder.value = app.state.Error(e.message ?: "") // RETRY YOK → sadece error

                }
            }

            TabType.FAVORITE -> {
                favoriteHolder.value = LoadingState

                try {
                    val episodes = viewModel.fetchFavoriteEpisodes()
                    favoriteHolder.value = SuccessState(episodes)

                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    favoriteHolder.value = app.state.Error(e.message ?: "") // RETRY YOK → sadece error

                }
            }
        }
    }
}
