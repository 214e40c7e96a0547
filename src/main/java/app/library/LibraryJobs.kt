/*
 * The coroutine bodies the library screens launch through CoroutineLauncher.launchJob (each a
 * Function2 of scope and continuation, as launch takes it):
 * - LibraryLoadJob: on the view model's scope, loads the three tabs (History, My List, Liked)
 *   from the server through TabLoader.
 * - CollectListCoroutine / CollectLikeCoroutine: a tab page's load state (its list, or the liked
 *   episodes) into ListStateCollector, which shows loading, the list, empty or error.
 * - CollectHistoryCoroutine: edit mode with the selected ids into the tab page's adapters.
 * - LibraryStateCollector: edit mode, and the selection count against the current tab's size,
 *   into the library screen's tab strip and selection bar (EllatiaUiCollector).
 */
package app.library

import app.player.EllatiaEvents
import app.player.NotifyFavoriteChanged
import app.player.NotifyUserEllatiaChanged
import app.player.NotifyUserLastPlay
import app.state.SuccessState
import core.AdLoadResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

abstract class LibraryJob : (CoroutineScope, Continuation<Unit>) -> Any? {
    abstract suspend fun run(scope: CoroutineScope)

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        val body: suspend () -> Unit = { run(scope) }
        return body.startCoroutineUninterceptedOrReturn(completion)
    }
}

class LibraryLoadJob(private val viewModel: CollectionViewModel, continuation: Continuation<*>?) : LibraryJob() {
    override suspend fun run(scope: CoroutineScope) {
        for (tab in TabType.values()) scope.launch { TabLoader(tab, viewModel).load() }
    }
}

class CollectListCoroutine(private val fragment: LibraryFragment2, continuation: Continuation<*>?) : LibraryJob() {
    override suspend fun run(scope: CoroutineScope) {
        fragment.getViewModel().flowForType(fragment.tabType).collect(ListStateCollector(fragment, 2))
    }
}

class CollectLikeCoroutine(private val fragment: LibraryFragment2, continuation: Continuation<*>?) : LibraryJob() {
    override suspend fun run(scope: CoroutineScope) {
        fragment.getViewModel().favoriteFlow.collect(ListStateCollector(fragment, 1))
    }
}

class CollectHistoryCoroutine(private val fragment: LibraryFragment2, continuation: Continuation<*>?) : LibraryJob() {
    override suspend fun run(scope: CoroutineScope) {
        val viewModel = fragment.getViewModel()
        combine(viewModel.editModeFlow, viewModel.selectedIdsFlow) { editing, ids -> AdLoadResult(editing, ids) }
            .collect(ListStateCollector(fragment, 0))
    }
}

class LibraryStateCollector(private val fragment: LibraryFragment, continuation: Continuation<*>?) : LibraryJob() {
    override suspend fun run(scope: CoroutineScope) {
        val viewModel = fragment.getViewModel()
        scope.launch { viewModel.editModeFlow.collect(EllatiaUiCollector(fragment, 0)) }
        combine(viewModel.selectedIdsFlow, fragment.selectedTab, viewModel.collectionFlow, viewModel.historyFlow, viewModel.favoriteFlow) { ids, tab, _, _, _ ->
            val state = when (tab) {
                TabType.COLLECTION -> viewModel.collectionFlow.value
                TabType.HISTORY -> viewModel.historyFlow.value
                else -> viewModel.favoriteFlow.value
            }
            kotlin.Pair(ids, ((state as? SuccessState<*>)?.data as? List<*>)?.size ?: 0)
        }.collect(EllatiaUiCollector(fragment, 1))
    }
}

/**
 * Keeps the tabs in step with the player: a series added to or dropped from My List reloads My
 * List, a liked or unliked episode reloads Liked, a new last-played episode reloads History.
 * (CacheWarmupCollector does this through EventCollector once that is in the build.)
 */
class CacheWarmupJob(private val viewModel: CollectionViewModel, continuation: Continuation<*>?) : LibraryJob() {
    override suspend fun run(scope: CoroutineScope) {
        EllatiaEvents.eventSender.collect { event ->
            val tab = when (event) {
                is NotifyUserEllatiaChanged -> TabType.COLLECTION
                is NotifyFavoriteChanged -> TabType.FAVORITE
                is NotifyUserLastPlay -> TabType.HISTORY
                else -> null
            }
            if (tab != null) scope.launch { TabLoader(tab, viewModel).load() }
        }
    }
}

/** Reloads one tab from the server (the retry button of a tab's error block). */
class TabLoadJob(private val tab: TabType, private val viewModel: CollectionViewModel) : LibraryJob() {
    override suspend fun run(scope: CoroutineScope) = TabLoader(tab, viewModel).load()
}

/** Deletes the selected items of one tab on the server and from its list, then leaves edit mode. */
class DeleteSelectionJob(private val tab: TabType, private val viewModel: CollectionViewModel) : LibraryJob() {
    override suspend fun run(scope: CoroutineScope) = EpisodeSelectionFilter(tab, viewModel).run()
}
