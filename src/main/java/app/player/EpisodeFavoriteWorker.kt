/*
 * Stores an episode's favorite flag in the episode cache on the IO dispatcher, then emits two
 * events on EllatiaEvents.eventFlow. The events are emitted only after the cache write returns.
 */
package app.player

import app.cache.EpisodesCache
import com.fenvaro.ellatia.entity.Episodes
import com.fenvaro.ellatia.entity.Ellatia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 更新剧集的收藏状态并发出事件。
 */
suspend fun episodeFavoriteWorker(
    item: EllatiaControlView,
    ellatiaId: String,
    episodes: Episodes,
    isFavorite: Boolean,
    ellatia: Ellatia
) {
        withContext(Dispatchers.IO) {
            if (item.isFeatured) {
                // 【精选】按剧集序号更新缓存中的收藏状态，缓存为空时只写入该剧集
                val list = EpisodesCache.getEpisodes(ellatiaId)
                if (list != null) {
                    // Only an entry with a matching index is updated. If index 5 is absent, the
                    // list is saved back unchanged and this episode is not appended.
                    list.find { it.index == episodes.index }?.run {
                        this.isFavorite = isFavorite
                        this.favoriteTime = episodes.favoriteTime
                    }
                    EpisodesCache.saveEpisodes(ellatiaId, list)
                } else {
                    // With no cached list, the cache is seeded with just this one episode.
                    EpisodesCache.saveEpisodes(ellatiaId, listOf(episodes))
                }
            } else {
                // 【普通】保存整部剧的剧集列表
                EpisodesCache.saveEpisodes(item.ellatia.id, item.ellatia.episodes)
            }
            // 发出收藏变化事件
            EllatiaEvents.eventFlow.emit(NotifyFavoriteChanged(episodes, isFavorite))
            // Only this second emit is wrapped. A failure in the first emit escapes to the caller.
            runCatching {
                EllatiaEvents.eventFlow.emit(EpisodeIndexEvent(ellatia, episodes.index, isFavorite))
            }
        }
}
