/*
 * Fetches the five hottest playlets, logging the result size with a timestamp, then saves them and
 * publishes success. A failure is logged with its exception and becomes an error state only when
 * no cached list exists.
 */
package app.home

import android.util.Log
import app.cache.CacheRepository
import app.state.Error
import app.state.SuccessState
import com.fenvaro.ellatia.entity.Ellatia
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun fetchHot(viewModel: EllatiaCacheViewModel, cachedData: List<Ellatia>?) {
        try {
            val data = viewModel.repository.fetchPlaylets(sortBy = "hot", limit = 5)
            Log.d("cacheData", "getHomeCategoryPlaylets: 热门网络数据返回, size=${data.size} | time=${System.currentTimeMillis()}")
            CacheRepository.saveHot(data)
            viewModel.hotPlaylets.value = SuccessState(data)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("cacheData", "getHomeCategoryPlaylets: 热门网络请求失败 | time=${System.currentTimeMillis()}", e)
            e.printStackTrace()
            // Cached data stays visible when the refresh fails.
            if (cachedData == null) {
                viewModel.hotPlaylets.value = Error(e.message ?: "")
            }
        }
}
