/*
 * Fetches the fragment category's ranking list, caches it under that category's key, then renders
 * success; a failure in either step renders an error only without initial data.
 */
package app.home2

import app.cache.CacheRepository
import app.state.Error
import app.state.SuccessState
import com.fenvaro.ellatia.entity.Ellatia
import kotlin.coroutines.cancellation.CancellationException

/**
 * 加载分类列表并写入缓存；失败时若没有初始数据则显示错误
 */
suspend fun categoryListLoader(fragment: CategoryFragment, initialData: List<Ellatia>?) {
        try {
            val mappedCategoryType = fragment.category
            // RECOMMEND sends null instead of its apiValue.
            val categoryValue = if (mappedCategoryType == CategoryType.RECOMMEND) null else mappedCategoryType.apiValue
            val plays = fragment.repository.fetchRankingList(categoryValue, 30)
            when (fragment.category) {
                CategoryType.HOT -> CacheRepository.saveList("cache_category_hot", plays)
                CategoryType.NEW -> CacheRepository.saveList("cache_category_new", plays)
                CategoryType.RECOMMEND -> CacheRepository.saveList("cache_category_recommend", plays)
            }

            fragment.renderState(SuccessState(plays))

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            // With initialData present the failure is not rendered, so data already on screen
            // stays; a null message becomes an empty string.
            if (initialData == null) {
                fragment.renderState(Error(e.message ?: ""))
            }
        }

}
