/*
 * Refreshes one ellatia in place: it reloads its episodes, merges unlock records from the current
 * playback, the local object and the server, copies descriptive and favorite fields, and
 * republishes the detail state. The episode list is always saved to EpisodesCache before any UI
 * state changes. A failure anywhere only surfaces as an error when no cached episodes were passed
 * in.
 */
package app.home

import android.util.Log
import app.cache.EpisodesCache
import app.player.EllatiaPlaybackManager
import app.state.Error
import app.state.SuccessState
import app.cache.SessionCache
import com.fenvaro.ellatia.entity.Episodes
import com.fenvaro.ellatia.entity.Ellatia
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun ellatiaMerge(viewModel: EllatiaCacheViewModel, ellatia: Ellatia, cachedEpisodes: List<Episodes>?) {
        try {
            // 1. 获取最新的剧集列表并写入 EpisodesCache
            val episodes = viewModel.repository.fetchEpisodes(ellatia.id)
            EpisodesCache.saveEpisodes(ellatia.id, episodes)
            // Compared against the episodes passed in by the caller, not the ones just saved, so a
            // real change is still detected after the save above.
            val cacheChanged = !EpisodesCache.isSame(cachedEpisodes, episodes)

            ellatia.episodes = episodes

            // 2. 获取剧目最新状态（使用协程版本）
            val token = SessionCache.token
            val latestEllatia = net.ellazo.ApiClient.api.getEllatia(token, ellatia.id, net.ellazo.ApiClient.getLocale())
            if (latestEllatia != null) {
                val serverUnlocked = latestEllatia.userEllatia.unlockedEpisodes
                val localUnlocked = ellatia.userEllatia.unlockedEpisodes
                // 优先检查当前播放的 ellatia 对象中有没有更新记录
                val currentEllatia = if (EllatiaPlaybackManager.isEllatiaSet()) EllatiaPlaybackManager.currentEllatia else null
                // Only the currently playing ellatia with the same id counts; a different ellatia
                // contributes an empty list.
                val currentInLoop = currentEllatia?.takeIf { it.id == ellatia.id }
                val currentInLoopUnlocked = currentInLoop?.userEllatia?.unlockedEpisodes ?: emptyList()
                // 合并当前播放、本地与服务端的已解锁剧集
                val mergedUnlocked = (currentInLoopUnlocked + localUnlocked + serverUnlocked).distinct()
                Log.d(
                    "unlockTrace",
                    "[VM] merge id=${ellatia.id} memSz=${currentInLoopUnlocked.size} localSz=${localUnlocked.size} srvSz=${serverUnlocked.size} -> ${mergedUnlocked.size} h=${System.identityHashCode(ellatia)}"
                )
                ellatia.userEllatia.setUnlockedEpisodesChecked(mergedUnlocked, "[VM] merge")
                // Descriptive fields are replaced as a group only when the local copy looks
                // incomplete, meaning an empty introduction or zero episodes.
                if (ellatia.introduction.isEmpty() || ellatia.episodeCount == 0) {
                    ellatia.title = latestEllatia.title
                    ellatia.coverUrl = latestEllatia.coverUrl
                    ellatia.episodeCount = latestEllatia.episodeCount
                    ellatia.tags = latestEllatia.tags
                    ellatia.actors = latestEllatia.actors
                    ellatia.introduction = latestEllatia.introduction
                    ellatia.feature = latestEllatia.feature
                    ellatia.star = latestEllatia.star
                    ellatia.views = latestEllatia.views
                }

                // Favorite and list membership always follow the server, unlike unlocks, which are
                // merged.
                ellatia.userEllatia.isFavorite = latestEllatia.userEllatia.isFavorite
                ellatia.userEllatia.isInMyList = latestEllatia.userEllatia.isInMyList
                // Keeps the home category lists in step with the merged user state for this id.
                viewModel.syncHomeCategories(ellatia.id, ellatia.userEllatia)
            }

            // Without a cache, or with changed episodes, the detail state is republished;
            // otherwise the UI keeps its cached state even though the ellatia object was updated
            // in place.
            if (cacheChanged || cachedEpisodes == null) {
                viewModel.ellatiaDetail.value = SuccessState(ellatia)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            // With cached episodes to show, the error is only printed and the displayed state is
            // left as it was.
            if (cachedEpisodes == null) {
                viewModel.ellatiaDetail.value = Error(e.message ?: "")
            }
        }
}
