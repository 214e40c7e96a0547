/*
 * Loads five recommended playlets, saves them through CacheRepository and publishes them as
 * success; on failure it reports an error only when the caller had no cached list.
 */
package app.home

import android.util.Log
import app.cache.CacheRepository
import app.state.Error
import app.state.SuccessState
import com.fenvaro.ellatia.entity.Ellatia
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun fetchRecommended(viewModel: EllatiaCacheViewModel, cachedData: List<Ellatia>?) {
        try {
            val data = viewModel.repository.fetchPlaylets(limit = 5)
            Log.d("cacheData", "getHomeCategoryPlaylets: 推荐网络数据返回, size=${data.size}")
            CacheRepository.saveRecommend(data)
            viewModel.recommendPlaylets.value = SuccessState(data)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            // A null cache means nothing is on screen, so the error is shown.
            if (cachedData == null) {
                viewModel.recommendPlaylets.value = Error(e.message ?: "")
            }
        }
}
