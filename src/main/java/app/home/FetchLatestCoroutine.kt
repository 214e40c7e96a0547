/*
 * Fetches the five newest playlets, saves them with CacheRepository.saveNew and publishes success.
 * Failures turn into an error state only when the caller passed no cached list.
 */
package app.home

import android.util.Log
import app.cache.CacheRepository
import app.state.Error
import app.state.SuccessState
import com.fenvaro.ellatia.entity.Ellatia
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun fetchLatest(viewModel: EllatiaCacheViewModel, cachedData: List<Ellatia>?) {
        try {
            val data = viewModel.repository.fetchPlaylets(sortBy = "new", limit = 5)
            Log.d("cacheData", "getHomeCategoryPlaylets: 最新网络数据返回, size=${data.size} | time=${System.currentTimeMillis()}")
            CacheRepository.saveNew(data)
            viewModel.newPlaylets.value = SuccessState(data)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            // A non-null cache keeps its displayed data instead of an error.
            if (cachedData == null) {
                viewModel.newPlaylets.value = Error(e.message ?: "")
            }
        }
}
