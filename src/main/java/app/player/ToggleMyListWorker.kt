/*
 * Writes a ellatia's new my-list flag into the cached home lists on the IO dispatcher, then
 * publishes change events. Non-featured items go through four caches, each with the same steps:
 * read, find by id, mutate, save. Events are sent only after every save returns. Featured items
 * skip the caches but still emit the events.
 */
package app.player

import android.util.Log
import app.cache.CacheRepository
import com.fenvaro.ellatia.entity.Ellatia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

suspend fun toggleMyListWorker(
    item: EllatiaControlView,
    ellatiaId: String,
    isInMyList: Boolean,
    ellatia: Ellatia
) {
        withContext(Dispatchers.IO) {
            Log.d("myList", "[toggleAddList-IO] START isFeatured=${item.isFeatured} pos=${item.position} realEllatiaId=$ellatiaId isInMyList=$isInMyList thread=${Thread.currentThread().name}")
            // Featured items bypass all four cache rewrites and go straight to the events below.
            if (!item.isFeatured) {
                // 更新推荐缓存
                CacheRepository.getList("cache_home_recommend")?.let { old ->
                    val copy = old.toMutableList()
                    // This local shadows the ellatia parameter. If the id is not in this list, the
                    // list is still saved, unchanged; for example, an id missing from the hot
                    // cache still triggers saveHot with the same contents.
                    val ellatia = copy.find { it.id == ellatiaId }
                    if (ellatia != null) {
                        val userEllatia = ellatia.userEllatia
                        // An entry whose userEllatia is null is left as it is; no user state is
                        // created for it.
                        if (userEllatia != null) userEllatia.isInMyList = isInMyList
                    }
                    CacheRepository.saveRecommend(copy)
                }
                // 更新热门缓存
                CacheRepository.getList("cache_home_hot")?.let { old ->
                    val copy = old.toMutableList()
                    val ellatia = copy.find { it.id == ellatiaId }
                    if (ellatia != null) {
                        val userEllatia = ellatia.userEllatia
                        if (userEllatia != null) userEllatia.isInMyList = isInMyList
                    }
                    CacheRepository.saveHot(copy)
                }
                // 更新最新缓存
                CacheRepository.getList("cache_home_new")?.let { old ->
                    val copy = old.toMutableList()
                    val ellatia = copy.find { it.id == ellatiaId }

                    if (ellatia != null) {
                        val userEllatia = ellatia.userEllatia
                        if (userEllatia != null) userEllatia.isInMyList = isInMyList
                    }
                    CacheRepository.saveNew(copy)
                }
                // 更新排行缓存
                CacheRepository.getList("cache_home_ranking")?.let { old ->
                    val copy = old.toMutableList()
                    val ellatia = copy.find { it.id == ellatiaId }

                    if (ellatia != null) {
                        val userEllatia = ellatia.userEllatia
                        if (userEllatia != null) userEllatia.isInMyList = isInMyList
                    }
                    CacheRepository.saveRanking(copy)
                }
            }
            // From here on ellatia is the parameter again, not the cache entry found above.
            Log.d("myList", "[toggleAddList-IO] saving cache done, emitting event requestEllatiaId=${ellatia.id} requestIsInMyList=${ellatia.userEllatia.isInMyList}")
            // This notification is not guarded, so a failure propagates to the caller. A failure
            // emitting the favorite event below is caught by runCatching and dropped.
            suspendCoroutineUninterceptedOrReturn<Unit> { c -> EllatiaEvents.emitPlayletsChanged(listOf(ellatia), c) }
            runCatching {
                EllatiaEvents.eventFlow.emit(EllatiaFavoriteEvent(ellatia))
            }
        }
}
