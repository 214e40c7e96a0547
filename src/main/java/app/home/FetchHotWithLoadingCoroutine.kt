/*
 * Reloads the hot list with an explicit loading state first, so every outcome ends in success or
 * error regardless of any cache.
 */
package app.home

import app.cache.CacheRepository
import app.state.Error
import app.state.LoadingState
import app.state.SuccessState
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun fetchHotWithLoading(viewModel: EllatiaCacheViewModel) {
            // Set before the request, which replaces any data already shown.
            viewModel.hotPlaylets.value = LoadingState
            try {
                val data = viewModel.repository.fetchPlaylets(sortBy = "hot", limit = 5)
                CacheRepository.saveHot(data)
                viewModel.hotPlaylets.value = SuccessState(data)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
                // No cache check here, so a failure always shows an error.
                viewModel.hotPlaylets.value = Error(e.message ?: "")
            }
}
