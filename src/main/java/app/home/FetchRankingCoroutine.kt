/*
 * Fetches the top ten popular ranking entries, saves them and publishes success. It reports a
 * failure as an error only when there is no cached ranking.
 */
package app.home

import android.util.Log
import app.cache.CacheRepository
import app.state.Error
import app.state.SuccessState
import com.fenvaro.ellatia.entity.Ellatia
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun fetchRanking(viewModel: EllatiaCacheViewModel, cachedData: List<Ellatia>?) {
        try {
            // Unlike the other sections, the ranking asks for ten entries, not five.
            val data = viewModel.repository.fetchRankingList("popular", 10)
            Log.d("cacheData", "getHomeCategoryPlaylets: 排行榜网络数据返回, size=${data.size} | time=${System.currentTimeMillis()}")
            CacheRepository.saveRanking(data)
            viewModel.rankingPlaylets.value = SuccessState(data)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            if (cachedData == null) {
                viewModel.rankingPlaylets.value = Error(e.message ?: "")
            }
        }
}
