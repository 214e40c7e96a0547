/*
 * Loads a feed of episodes in numbered batches 1 to 5 and builds one growing list, published as
 * FeaturedUiState through a StateFlow. Episodes whose ids are in a persisted watched set are
 * filtered out. Batches after the first are regrouped by an optional ellatia order. The initial
 * load runs as a tracked job, and scroll requests that arrive during it are folded into one replay
 * when it completes. Failed requests are retried once, and a 401 response triggers one shared
 * re-login guarded by a mutex and a generation counter. When every batch is used up, or everything
 * is watched, the watched set is cleared and loading starts again at batch 1.
 */
package com.fenvaro.ellatia.ui.featured

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.cache.CacheRepository
import com.fenvaro.ellatia.entity.Episodes
import net.veltanix.AppPrefs
import net.veltanix.TrustConfig
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.cache.LoginManager
import app.cache.SessionCache
import net.ellazo.EllatiaRepository
import retrofit2.HttpException
import app.state.LoadingState

/**
 * Extends AndroidViewModel so that getApplication can supply the context that the login calls
 * need.
 */
class FeaturedViewModel(application: Application) :
    AndroidViewModel(application) {

    companion object {
        private const val TAG = "FeaturedCost"
        /**
         * Pause before the single retry of a non-401 failure, in both fetchBatchWithRetry and
         * fetchBatches.
         */
        private const val RETRY_DELAY_MS = 500L
        /** 每批并发拉取的默认批次数 */
        private const val CONCURRENT_BATCH_COUNT = 2
        /** 循环批次（1→5，到 5 后回到 1 继续追加） */
        private const val FIRST_BATCH = 1
        /**
         * A nextBatch above this value makes loadNextBatch clear the watched set and append from
         * batch 1 again.
         */
        private const val LAST_BATCH = 5
        /** 默认续播最少条目数（去已看后达到即可停止继续补齐批次） */
        private const val MIN_EPISODES_FOR_INITIAL = 9
    }

    /** 已累积的去重集数列表（后续续播直接 append） */
    private val loadedEpisodes = mutableListOf<Episodes>()
    /** 已看过集数 ID（从缓存中逗号分隔的字符串读取）；去重过滤的唯一依据 */
    private val watchedEpisodeIds: MutableSet<String> =
        (AppPrefs.sp.getString("cache_featured_watched_episodes", "") ?: "").let { cached ->
            if (cached.isEmpty()) emptySet() else cached.split(",").toSet()
        }.toMutableSet()

    /**
     * Every update copies the current value, so fields not named in a copy keep their previous
     * state.
     */
    private val _featuredState = MutableStateFlow(FeaturedUiState())
    val featuredState: StateFlow<FeaturedUiState> = _featuredState.asStateFlow()

    private val repository = EllatiaRepository()

    /** 并发重登录互斥锁：确保同一时刻只有一个协程在执行重登录 */
    private val reloginMutex = Mutex()
    /** 重登录代数：每成功重登录一次 +1，其他协程通过比较代数判断是否已被刷新 */
    private var reloginGeneration = 0

    /** 首屏 Job：追踪为主，避免续播触发重复调度 */
    private var initialJob: Job? = null
    /** Job of the current single-batch load; a refresh cancels it. */
    private var moreJob: Job? = null
    /** 首屏补齐期间是否有上滑触发的下一批请求被挂起 */
    private var pendingLoad = false
    /** 排序数据：ellatiaId 顺序列表 */
    private var sortedEllatiaIds: List<String>? = null

    /**
     * Does nothing when the config flag is off. The check for LoadingState keeps repeated calls
     * from starting a second login while one is in flight. A failure is reported through
     * SessionCache.emitMessage, with an empty string when the exception has no message.
     */
    fun ensureGuestLogin() {
        if (!TrustConfig.enabled) return
        val state = SessionCache.sessionState.value
        if (!SessionCache.hasToken() && state !is LoadingState) {
            viewModelScope.launch {
                try {
                    SessionCache.setAnonymous()
                    LoginManager.login(getApplication())
                } catch (e: Exception) {
                    SessionCache.emitMessage(e.message ?: "")
                }
            }
        }
    }

    /**
     * Cancels any previous initial job before clearing the list, so its later emits cannot mix
     * with the fresh load. sortedEllatiaIds is also reset, so an order set before this call does
     * not reach the new load.
     */
    fun loadFeaturedEpisodes() {
        Log.e(TAG, "loadFeaturedEpisodes: 重置并启动首屏任务")
        initialJob?.cancel()
        moreJob?.cancel()
        pendingLoad = false
        loadedEpisodes.clear()
        sortedEllatiaIds = null
        _featuredState.value = FeaturedUiState(
            episodes = emptyList(),
            isInitialLoading = true,
            isLoaded = true,
            nextBatch = FIRST_BATCH
        )
        val job = viewModelScope.launch {
            loadInitialEpisodes()
        }
        initialJob = job
        // Runs on normal completion, failure or cancellation. The identity check stops a job that
        // a newer call has replaced from replaying a deferred request.
        job.invokeOnCompletion {
            if (pendingLoad && initialJob === job) {
                Log.e(TAG, "loadFeaturedEpisodes: 首屏补齐结束，补发挂起的加载请求")
                pendingLoad = false
                loadNextBatch()
            }
        }
    }

    /** 首屏加载：第 1 批单独请求，之后按组并发补齐，补到阈值或遇到空页后停止；全部已看时清空记录重新加载 */
    private suspend fun loadInitialEpisodes() {
        val t0 = System.currentTimeMillis()
        Log.e(TAG, "loadInitialEpisodes: 开始，watched=${watchedEpisodeIds.size}")
        // Repeats only when a full pass emitted nothing and the watched set was non-empty, after
        // that set has been cleared.
        while (true) {
            var batch = FIRST_BATCH
            var emitted = false
            while (batch <= LAST_BATCH) {
                // Batch 1 is fetched alone so the first screen appears sooner. Later groups are
                // pairs clamped to LAST_BATCH, so a full pass requests [1], then [2,3], then
                // [4,5].
                val concurrent = if (batch == FIRST_BATCH) 1 else CONCURRENT_BATCH_COUNT
                val group = (batch..minOf(batch + concurrent - 1, LAST_BATCH)).toList()
                val tGroup = System.currentTimeMillis()
                Log.e(TAG, "loadInitialEpisodes: 请求 group=$group（${if (group.size == 1) "首屏单批" else "并发补齐"}）")
                val results = try {
                    fetchBatches(group)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    e.printStackTrace()
                    val msg = e.message
                    Log.e(TAG, "loadInitialEpisodes: group=$group 请求失败：$msg")
                    // If nothing has been shown yet, the error replaces the spinner. Otherwise the
                    // visible episodes stay and the flags keep the values from the last
                    // emitLoaded.
                    if (!emitted) {
                        _featuredState.value = _featuredState.value.copy(
                            isInitialLoading = false,
                            isLoadingMore = false,
                            errorMsg = msg ?: ""
                        )
                    }
                    return
                }
                // Becomes the nextBatch published to the UI, for example 4 after the group [2,3].
                batch = group.last() + 1
                var allEmpty = true
                var appended = 0
                // awaitAll keeps the order of the requested list, so results are appended in
                // ascending batch order.
                for ((resultBatch, episodes) in results) {
                    if (episodes.isNotEmpty()) {
                        val fresh = episodes.filter { it.id !in watchedEpisodeIds }
                        // 第一批内保持原始顺序，不重排
                        // 第二批开始按 ellatia 顺序重排
                        val ordered = if (resultBatch > 1) reorderEpisodes(fresh) else fresh
                        if (ordered.isNotEmpty()) {
                            loadedEpisodes.addAll(ordered)
                            appended += ordered.size
                        }
                        // This flag tracks raw pages, not filtered ones. A page whose episodes
                        // were all watched still counts as non-empty, so filling continues to the
                        // next group.
                        allEmpty = false
                    }
                }
                Log.e(TAG, "loadInitialEpisodes: group=$group 完成, cost=${System.currentTimeMillis() - tGroup}ms, appended=$appended, total=${loadedEpisodes.size}, watched=${watchedEpisodeIds.size}")
                if (appended > 0) {
                    val phase = if (emitted) "补齐" else "首屏"
                    emitLoaded(nextBatch = batch, appendedCount = appended)
                    Log.e(TAG, "loadInitialEpisodes: $phase emit → total=${loadedEpisodes.size}, nextBatch=$batch, prevBatchSize=$appended, 距开始=${System.currentTimeMillis() - t0}ms")
                    emitted = true
                }
                // The count is taken after filtering. For example, 4 fresh episodes from batch 1
                // and 6 from [2,3] give 10, which is at least 9, so filling stops with nextBatch
                // 4.
                if (loadedEpisodes.size >= MIN_EPISODES_FOR_INITIAL) {
                    Log.e(TAG, "loadInitialEpisodes: 已达 $MIN_EPISODES_FOR_INITIAL 条，停止补齐")
                    break
                }
                if (allEmpty) {
                    Log.e(TAG, "loadInitialEpisodes: group=$group 返回空页，停止补齐")
                    break
                }
            }
            if (emitted) {
                Log.e(TAG, "loadInitialEpisodes: 结束，总耗时=${System.currentTimeMillis() - t0}ms，共 ${loadedEpisodes.size} 条")
                return
            }
            // Reached only when no group appended anything. If the watched set is non-empty, it is
            // assumed to have hidden the whole feed.
            if (loadedEpisodes.isEmpty() && watchedEpisodeIds.isNotEmpty()) {
                Log.e(TAG, "loadInitialEpisodes: all watched! clearing watchedEpisodeIds (${watchedEpisodeIds.size}) and restarting")
                watchedEpisodeIds.clear()
                // Persists the cleared set so the reset survives a restart.
                CacheRepository.save(emptySet())
                // 清理完毕，从第 1 批重新加载一轮首屏
                continue
            }
            Log.e(TAG, "loadInitialEpisodes: 无可用数据，emit 空列表结束 loading")
            // Publishes an empty list so the spinner stops. nextBatch is the batch after the last
            // group tried, for example 6 after a full pass.
            emitLoaded(nextBatch = batch, appendedCount = 0)
            return
        }
    }

    /** 单批加载（用于 loadMore 兜底，401 时重登录后重试） */
    /** afterRelogin marks the relaunch after a 401 re-login, which does not re-login again. */
    private fun loadMoreBatch(batch: Int, afterRelogin: Boolean = false) {
        // Setting isLoadingMore before the fetch makes loadNextBatch ignore further calls until
        // this emits or fails.
        moreJob = viewModelScope.launch {
            Log.e(TAG, "loadMoreBatch: 开始 batch=$batch, total=${loadedEpisodes.size}")
            _featuredState.value = _featuredState.value.copy(
                isLoadingMore = true, errorMsg = null
            )
            try {
                val t = System.currentTimeMillis()
                val episodes = fetchBatchWithRetry(batch)
                val fresh = episodes.filter { it.id !in watchedEpisodeIds }
                // Batch 1 keeps the server order, matching the initial load.
                val ordered = if (batch > 1) reorderEpisodes(fresh) else fresh
                loadedEpisodes.addAll(ordered)
                val cost = System.currentTimeMillis() - t
                Log.e(TAG, "loadMoreBatch: batch=$batch, cost=${cost}ms, raw=${episodes.size}, appended=${ordered.size}, total=${loadedEpisodes.size}, 下一个 nextBatch=${batch + 1}")
                // After batch 5 this publishes 6, which makes the next loadNextBatch call start a
                // new cycle.
                emitLoaded(
                    nextBatch = batch + 1,
                    appendedCount = ordered.size
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // After a successful re-login, the same batch is relaunched as a new coroutine.
                // isLoadingMore stays true across the relaunch.
                if (e is HttpException && e.code() == 401 && !afterRelogin && ensureRelogin()) {
                    Log.e(TAG, "loadMoreBatch: 401，重登录成功后重试 batch=$batch")
                    loadMoreBatch(batch, afterRelogin = true)
                    return@launch
                }
                e.printStackTrace()
                Log.e(TAG, "loadMoreBatch: batch=$batch 重试后仍失败：${e.message}")
                _featuredState.value = _featuredState.value.copy(
                    isLoadingMore = false,
                    errorMsg = e.message ?: ""
                )
            }
        }
    }

    /** 按 sortedEllatiaIds 的 ellatia 顺序重排 */
    private fun reorderEpisodes(episodes: List<Episodes>): List<Episodes> {
        // Without an order, the input list is returned unchanged.
        val order = sortedEllatiaIds ?: return episodes
        // The LinkedHashMap keeps playlets in the order they first appear, and each group keeps
        // its episode order. For example, A1,B1,A2 with order [B,A] becomes B1,A1,A2.
        val grouped = episodes
            .groupByTo(LinkedHashMap()) { it.ellatiaId }
        val ordered = mutableListOf<Episodes>()
        for (ellatiaId in order) {
            grouped.remove(ellatiaId)?.let { ordered.addAll(it) }
        }
        // 兜底：不在排序列表中的 ellatia 保持原始顺序追加
        for (remaining in grouped.values) {
            ordered.addAll(remaining)
        }
        return ordered
    }

    /** 拉取带重试（一次性重试，401 透传给调用方处理） */
    private suspend fun fetchBatchWithRetry(batch: Int): List<Episodes> {
        // A non-401 failure is retried once after the delay. Any failure of the retry, including a
        // 401, goes to the caller.
        return try {
            repository.fetchFeaturedEpisodes(batch)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (e !is HttpException || e.code() != 401) {
                Log.e(TAG, "loadMoreBatch: batch=$batch 失败（${e.message}），${RETRY_DELAY_MS}ms 后自动重试一次")
                delay(RETRY_DELAY_MS)
            } else {
                // 401 立即抛出，由调用方处理重登录
                throw e
            }
            repository.fetchFeaturedEpisodes(batch)
        }
    }

    /** 并发请求一组批次；401 时重登录后重试，其它失败 500ms 后重试一次 */
    private suspend fun fetchBatches(batches: List<Int>): List<Pair<Int, List<Episodes>>> {
        // The retry always refetches the whole group. If re-login fails, the 401 falls through to
        // the delayed retry.
        return try {
            fetchBatchesOnce(batches)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && ensureRelogin()) {
                Log.e(TAG, "fetchBatches: 401，重登成功后重试 $batches")
                return fetchBatchesOnce(batches)
            }
            Log.e(TAG, "fetchBatches: ${batches} 失败（${e.message}），${RETRY_DELAY_MS}ms 后自动重试一次")
            delay(RETRY_DELAY_MS)
            fetchBatchesOnce(batches)
        }
    }

    private suspend fun fetchBatchesOnce(batches: List<Int>): List<Pair<Int, List<Episodes>>> =
        coroutineScope {
            Log.e(TAG, "fetchBatches: 并发发起 ${batches.size} 个请求 -> $batches")
            val t = System.currentTimeMillis()
            val results = batches.map { b ->
                async {
                    val ts = System.currentTimeMillis()
                    val episodes = repository.fetchFeaturedEpisodes(b)
                    val cost = System.currentTimeMillis() - ts
                    Log.e(TAG, "fetchBatches: batch=$b 返回 ${episodes.size} 条, cost=${cost}ms")
                    Pair(b, episodes)
                }
            }.awaitAll()
            Log.e(TAG, "fetchBatches: $batches 全部完成, 总并发耗时=${System.currentTimeMillis() - t}ms")
            results
        }

    /** 重登录（多个协程同时触发时只执行一次，其余复用结果） */
    private suspend fun ensureRelogin(): Boolean {
        // The generation is read before waiting on the mutex. If it has changed by the time the
        // lock is held, another coroutine has already re-logged in, and its token state is reused.
        val gen = reloginGeneration
        return reloginMutex.withLock {
            if (reloginGeneration != gen) {
                Log.e(TAG, "ensureRelogin: 其它协程已完成重登，复用结果, isLogin=${SessionCache.hasToken()}")
                return@withLock SessionCache.hasToken()
            }
            Log.e(TAG, "ensureRelogin: 执行重登")
            try {
                val context = getApplication<Application>()
                // Clears the cache, marks the session anonymous, then logs in, in that order.
                SessionCache.clearCache()
                SessionCache.setAnonymous()
                LoginManager.login(context)
                // The increment sits inside the log argument, so dropping this log line would also
                // drop the generation bump.
                Log.e(TAG, "ensureRelogin: 重登成功, generation=${++reloginGeneration}")
                SessionCache.hasToken()
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "ensureRelogin: 重登失败：${e.message}")
                false
            }
        }
    }

    /** 上滑到底：读取 UI 当前 nextBatch，批次循环 1→5。
     *  首屏补齐期间只记一次挂起的请求，补齐结束后统一补发。 */
    fun loadNextBatch() {
        val s = _featuredState.value
        // Blocks calls while any load is showing its spinner.
        if (s.isInitialLoading || s.isLoadingMore) return
        val job = initialJob
        // While the initial job is running, only a flag is set. Several calls collapse into one
        // replay when the job completes.
        if (job?.isActive == true) {
            Log.e(TAG, "loadNextBatch: 首屏补齐进行中，挂起本次加载，补齐结束后补发（nextBatch=${s.nextBatch}）")
            pendingLoad = true
            return
        }
        // loadedEpisodes is not cleared here. Batch 1 is appended to the existing list, so earlier
        // episodes can appear again, and without the sort order.
        if (s.nextBatch > LAST_BATCH) {
            Log.e(TAG, "loadNextBatch: all batches cycled, clearing watched and appending from batch ${FIRST_BATCH}")
            watchedEpisodeIds.clear()
            CacheRepository.save(emptySet())
            sortedEllatiaIds = null
            loadMoreBatch(FIRST_BATCH)
            return
        }
        loadMoreBatch(s.nextBatch)
    }

    /** 标记某集已看（之后的加载会过滤） */
    fun markEpisodeWatched(episodeId: String) {
        if (episodeId.isEmpty()) return
        // add returns false for a duplicate, which avoids a redundant save. On a change the whole
        // set is saved. The episode is not removed from lists already loaded.
        if (watchedEpisodeIds.add(episodeId)) {
            CacheRepository.save(watchedEpisodeIds)
            Log.e(TAG, "markEpisodeWatched: episodeId=$episodeId, totalWatched=${watchedEpisodeIds.size}")
        }
    }

    /** 设置排序数据（ellatiaId 顺序列表） */
    fun setEllatiaSortOrder(order: List<String>) {
        // Only batches loaded after this call are reordered. loadFeaturedEpisodes and the batch
        // cycle reset the order to null.
        sortedEllatiaIds = order
    }

    private fun emitLoaded(nextBatch: Int, appendedCount: Int) {
        // toList publishes a snapshot, so later appends to loadedEpisodes do not change a list the
        // UI already holds. appendedCount tells the UI how many of the items are new.
        _featuredState.value = _featuredState.value.copy(
            isInitialLoading = false,
            isLoadingMore = false,
            isLoaded = true,
            episodes = loadedEpisodes.toList(),
            nextBatch = nextBatch,
            prevBatchSize = appendedCount,
            errorMsg = null
        )
    }
}
