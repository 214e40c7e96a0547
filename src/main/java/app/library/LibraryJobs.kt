/*
 * The coroutine bodies the library screens launch through CoroutineLauncher.launchJob (each a
 * Function2 of scope and continuation, as launch takes it):
 * - EllatiaFavoriteEvent / EpisodeIndexEvent / FavoriteEpisodesLoader: the three tab loads (My
 *   List, History, Liked) that EpisodeLoadCoroutine starts on the view model's scope, each from
 *   the server through TabLoader.
 * - CollectListCoroutine / CollectLikeCoroutine / CollectHistoryCoroutine: a tab page's outer
 *   jobs; each runs its Java body (LoadListCoroutine, ObserveAllCoroutine, ObserveStateCoroutine),
 *   which starts the collector: FetchEllatiaListCoroutine / CollectAllCoroutine (a tab's list, or
 *   the liked episodes, into ListStateCollector, which shows loading, the list, empty or error)
 *   and CollectStateCoroutine (edit mode with the selected ids into the tab page's adapters).
 * - LibraryStateCollector: runs EllatiaLoadCoroutine, which starts EllatiaListLoader (edit mode)
 *   and EllatiaSelectionLoader (the selection count against the current tab's size) into the
 *   library screen's tab strip and selection bar (EllatiaUiCollector).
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

/** Runs one of the Java coroutine bodies (a SuspendLambda of scope and continuation) in [scope]. */
@Suppress("UNCHECKED_CAST")
private suspend fun runBody(scope: CoroutineScope, body: Any) = (body as suspend CoroutineScope.() -> Unit).invoke(scope)

class EllatiaFavoriteEvent(private val viewModel: CollectionViewModel, continuation: Continuation<*>?) : LibraryJob() {
    override suspend fun run(scope: CoroutineScope) = TabLoader(TabType.COLLECTION, viewModel).load()
}

class EpisodeIndexEvent(private val viewModel: CollectionViewModel, continuation: Continuation<*>?) : LibraryJob() {
    override suspend fun run(scope: CoroutineScope) = TabLoader(TabType.HISTORY, viewModel).load()
}

class FavoriteEpisodesLoader(private val viewModel: CollectionViewModel, continuation: Continuation<*>?) : LibraryJob() {
    override suspend fun run(scope: CoroutineScope) = TabLoader(TabType.FAVORITE, viewModel).load()
}

class CollectListCoroutine(private val fragment: LibraryTabFragment, continuation: Continuation<*>?) : LibraryJob() {
    override suspend fun run(scope: CoroutineScope) = runBody(scope, LoadListCoroutine(fragment, null))
}

class FetchEllatiaListCoroutine(private val fragment: LibraryTabFragment, continuation: Continuation<*>?) : LibraryJob() {
    override suspend fun run(scope: CoroutineScope) {
        fragment.getViewModel().flowForType(fragment.tabType).collect(ListStateCollector(fragment, 2))
    }
}

class CollectLikeCoroutine(private val fragment: LibraryTabFragment, continuation: Continuation<*>?) : LibraryJob() {
    override suspend fun run(scope: CoroutineScope) = runBody(scope, ObserveAllCoroutine(fragment, null))
}

class CollectAllCoroutine(private val fragment: LibraryTabFragment, continuation: Continuation<*>?) : LibraryJob() {
    override suspend fun run(scope: CoroutineScope) {
        fragment.getViewModel().favoriteFlow.collect(ListStateCollector(fragment, 1))
    }
}

class CollectHistoryCoroutine(private val fragment: LibraryTabFragment, continuation: Continuation<*>?) : LibraryJob() {
    override suspend fun run(scope: CoroutineScope) = runBody(scope, ObserveStateCoroutine(fragment, null))
}

class CollectStateCoroutine(private val fragment: LibraryTabFragment, continuation: Continuation<*>?) : LibraryJob() {
    override suspend fun run(scope: CoroutineScope) {
        val viewModel = fragment.getViewModel()
        combine(viewModel.editModeFlow, viewModel.selectedIdsFlow) { editing, ids -> AdLoadResult(editing, ids) }
            .collect(ListStateCollector(fragment, 0))
    }
}

class LibraryStateCollector(private val fragment: LibraryFragment, continuation: Continuation<*>?) : LibraryJob() {
    override suspend fun run(scope: CoroutineScope) = runBody(scope, EllatiaLoadCoroutine(fragment, null))
}

class EllatiaListLoader(private val fragment: LibraryFragment, continuation: Continuation<*>?) : LibraryJob() {
    override suspend fun run(scope: CoroutineScope) {
        fragment.getViewModel().editModeFlow.collect(EllatiaUiCollector(fragment, 0))
    }
}

class EllatiaSelectionLoader(private val fragment: LibraryFragment, continuation: Continuation<*>?) : LibraryJob() {
    override suspend fun run(scope: CoroutineScope) {
        val viewModel = fragment.getViewModel()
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
