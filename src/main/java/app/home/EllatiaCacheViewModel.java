/*
 * Keeps home-category and ellatia-detail state that shows cached data first and then hands further
 * work to coroutines. Each load reads CacheRepository or EpisodesCache synchronously. It writes a
 * SuccessState on a hit or LoadingState on a miss, and only then passes the matching coroutine,
 * with the cached data, to z_2.s on viewModelScope. addToMyList and unlockEpisode first resolve
 * which id to use when the shared ellatia in EllatiaPlaybackManager is the featured one.
 * syncHomeCategories writes a user ellatia into every cached home list that holds the id, saves
 * those lists and republishes only them.
 */
package app.home;

import app.player.EllatiaPlaybackManager;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.channels.BufferOverflow;

import android.util.Log;

import app.cache.CacheRepository;
import app.cache.EpisodesCache;

import com.fenvaro.ellatia.entity.Episodes;
import com.fenvaro.ellatia.entity.Ellatia;
import com.fenvaro.ellatia.entity.UserEllatia;

import java.util.Iterator;
import java.util.List;

import net.ellazo.EllatiaRepository;

import app.state.EmptyState;
import app.state.LoadState;
import app.state.LoadingState;
import app.state.SuccessState;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

public final class EllatiaCacheViewModel extends ViewModel {
    public final EllatiaRepository repository;

    /**
     * Each category has two fields that hold the same Y_2 object, so a value written through one
     * is what readers of the other see.
     */
    public final MutableStateFlow<LoadState> hotPlaylets;
    public final MutableStateFlow<LoadState> hotPlayletsLive;
    public final MutableStateFlow<LoadState> recommendPlaylets;
    public final MutableStateFlow<LoadState> recommendPlayletsLive;
    public final MutableStateFlow<LoadState> newPlaylets;
    public final MutableStateFlow<LoadState> newPlayletsLive;
    public final MutableStateFlow<LoadState> rankingPlaylets;
    public final MutableStateFlow<LoadState> rankingPlayletsLive;
    public final MutableStateFlow<LoadState> ellatiaDetail;
    public final MutableStateFlow<LoadState> ellatiaDetailLive;
    public final MutableStateFlow<LoadState> unlockResult;
    /**
     * Built from the unlockResult object itself; none of this class's own methods write to
     * unlockResult.
     */
    public final StateFlow<LoadState> unlockResultFlow;

    public EllatiaCacheViewModel() {
        this.repository = new EllatiaRepository();
        IdleState uiState = IdleState.INSTANCE;
        StateFlowKt.MutableStateFlow(uiState);
        EmptyState emptyState = EmptyState.INSTANCE;
        // Every category starts at EmptyState until a load method writes to it.
        MutableStateFlow<LoadState> stateFlow = StateFlowKt.MutableStateFlow(emptyState);
        this.hotPlaylets = stateFlow;
        this.hotPlayletsLive = stateFlow;
        MutableStateFlow<LoadState> stateFlow2 = StateFlowKt.MutableStateFlow(emptyState);
        this.recommendPlaylets = stateFlow2;
        this.recommendPlayletsLive = stateFlow2;
        StateFlowKt.MutableStateFlow(emptyState);
        MutableStateFlow<LoadState> stateFlow3 = StateFlowKt.MutableStateFlow(emptyState);
        this.newPlaylets = stateFlow3;
        this.newPlayletsLive = stateFlow3;
        MutableStateFlow<LoadState> stateFlow4 = StateFlowKt.MutableStateFlow(emptyState);
        this.rankingPlaylets = stateFlow4;
        this.rankingPlayletsLive = stateFlow4;
        SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        MutableStateFlow<LoadState> stateFlow5 = StateFlowKt.MutableStateFlow(emptyState);
        this.ellatiaDetail = stateFlow5;
        this.ellatiaDetailLive = stateFlow5;
        MutableStateFlow<LoadState> stateFlow6 = StateFlowKt.MutableStateFlow(emptyState);
        this.unlockResult = stateFlow6;
        this.unlockResultFlow = FlowKt.asStateFlow(stateFlow6);
        // viewModelScope is cancelled when the view model is cleared, so work passed with it is
        // bound to this instance's lifetime.
        launch(Dispatchers.getIO(), (scope, continuation) -> InitialSyncCoroutineKt.initialSync(this, continuation));
    }

    public final void loadEllatia(Ellatia ellatia) {
        Intrinsics.checkNotNullParameter(ellatia, "ellatia");
        // On a hit the ellatia is shown at once with its cached episodes; on a miss (null)
        // LoadingState is shown instead. Example: id "a" with 5 cached episodes gives a
        // SuccessState wrapping the same ellatia, which now holds those 5 episodes.
        List<Episodes> cachedEpisodes = EpisodesCache.getEpisodes(ellatia.getId());
        MutableStateFlow<LoadState> stateFlow = this.ellatiaDetail;
        if (cachedEpisodes != null) {
            // This mutates the caller's Ellatia object, not a copy.
            ellatia.setEpisodes(cachedEpisodes);
            SuccessState stateError = new SuccessState(ellatia);
            stateFlow.setValue(stateError);
        } else {
            LoadingState stateLoading = LoadingState.INSTANCE;
            stateFlow.setValue(stateLoading);
        }
        // Runs in both branches and receives cachedEpisodes, which is null on a miss, alongside
        // the ellatia.
        launch(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> EllatiaMergeCoroutineKt.ellatiaMerge(this, ellatia, cachedEpisodes, continuation));
    }

    public final void loadHomeCategories() {
        Log.d("cacheData", "getHomeCategoryPlaylets: 开始加载 | time=" + System.currentTimeMillis());
        // Each category is read under its own key; null means that category has no cache.
        List<Ellatia> cachedRecommend = CacheRepository.getList("cache_home_recommend");
        List<Ellatia> cachedHot = CacheRepository.getList("cache_home_hot");
        List<Ellatia> cachedNew = CacheRepository.getList("cache_home_new");
        List<Ellatia> cachedRanking = CacheRepository.getList("cache_home_ranking");
        Log.d("cacheData", "getHomeCategoryPlaylets: 缓存状态 recommend=" + (cachedRecommend != null) + " hot=" + (cachedHot != null) + " new=" + (cachedNew != null) + " ranking=" + (cachedRanking != null) + " | time=" + System.currentTimeMillis());

        // A single LoadingState instance is shared by every category that missed.
        LoadingState stateLoading = LoadingState.INSTANCE;
        
        MutableStateFlow<LoadState> stateFlow = this.recommendPlaylets;
        if (cachedRecommend != null) {
            SuccessState stateError = new SuccessState(kotlin.collections.CollectionsKt.toMutableList((java.util.Collection) cachedRecommend));
            stateFlow.setValue(stateError);
        } else {
            stateFlow.setValue(stateLoading);
        }

        MutableStateFlow<LoadState> stateFlow2 = this.hotPlaylets;
        if (cachedHot != null) {
            SuccessState stateError2 = new SuccessState(kotlin.collections.CollectionsKt.toMutableList((java.util.Collection) cachedHot));
            stateFlow2.setValue(stateError2);
        } else {
            stateFlow2.setValue(stateLoading);
        }

        MutableStateFlow<LoadState> stateFlow3 = this.newPlaylets;
        if (cachedNew != null) {
            SuccessState stateError3 = new SuccessState(kotlin.collections.CollectionsKt.toMutableList((java.util.Collection) cachedNew));
            stateFlow3.setValue(stateError3);
        } else {
            stateFlow3.setValue(stateLoading);
        }

        MutableStateFlow<LoadState> stateFlow4 = this.rankingPlaylets;
        if (cachedRanking != null) {
            SuccessState stateError4 = new SuccessState(kotlin.collections.CollectionsKt.toMutableList((java.util.Collection) cachedRanking));
            stateFlow4.setValue(stateError4);
        } else {
            stateFlow4.setValue(stateLoading);
        }

        Log.d("cacheData", "getHomeCategoryPlaylets: 缓存 emit 完成，开始网络请求 | time=" + System.currentTimeMillis());
        // All four cached or loading states are written before any fetch coroutine is started, so
        // every category shows something first. Each coroutine receives its own category's cached
        // list, or null on a miss.
        launch(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> FetchRecommendedCoroutineKt.fetchRecommended(this, cachedRecommend, continuation));
        launch(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> FetchHotCoroutineKt.fetchHot(this, cachedHot, continuation));
        launch(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> FetchLatestCoroutineKt.fetchLatest(this, cachedNew, continuation));
        launch(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> FetchRankingCoroutineKt.fetchRanking(this, cachedRanking, continuation));
    }

    public final void addToMyList(Ellatia ellatia) {
        String ellatiaId;
        Intrinsics.checkNotNullParameter(ellatia, "ellatia");
        // A featured ellatia is resolved to the real ellatia id of the shared ellatia.
        if (Intrinsics.areEqual(ellatia.getId(), "featured")) {
            // Example: id "featured" and a shared ellatia whose user ellatia id is "p42" give
            // "p42". With no shared ellatia, no user ellatia or a null id, ellatiaId stays
            // "featured".
            Ellatia currentF = EllatiaPlaybackManager.currentEllatia;
            UserEllatia currentUp = currentF != null ? currentF.getUserEllatia() : null;
            String rid = currentUp != null ? currentUp.getEllatiaId() : null;
            if (rid == null) {
                ellatiaId = ellatia.getId();
            } else {
                ellatiaId = rid;
            }
        } else {
            ellatiaId = ellatia.getId();
        }
        // These values only feed the log line below; the id passed on is ellatiaId.
        String id = ellatia.getId();
        boolean isInMyList = ellatia.getUserEllatia() != null && ellatia.getUserEllatia().isInMyList();
        Ellatia currentP2 = EllatiaPlaybackManager.currentEllatia;
        String extractedId2 = currentP2 != null ? currentP2.getId() : null;
        Ellatia currentF2 = EllatiaPlaybackManager.currentEllatia;
        UserEllatia up = currentF2 != null ? currentF2.getUserEllatia() : null;
        String extractedId3 = up != null ? up.getEllatiaId() : null;
        Log.e("myList", "requestAddMyList inId=" + id + " realId=" + ellatiaId + " isInMyList=" + isInMyList + " sharedId=" + extractedId2 + " sharedRealId=" + extractedId3);

        // SyncMyListStatus receives the unmodified ellatia together with the resolved id, on
        // F9.d_2.c.
        launch(Dispatchers.getIO(), (scope, continuation) -> SyncMyListStatusKt.syncMyListStatus(this, ellatiaId, ellatia, continuation));
    }

    public final void unlockEpisode(Ellatia ellatia, int index, boolean isVip) {
        Intrinsics.checkNotNullParameter(ellatia, "ellatia");
        Ellatia currentF = EllatiaPlaybackManager.currentEllatia;
        Object found = null;
        String rid;
        // Unlike addToMyList, the featured test looks at the shared ellatia's id, not at the
        // ellatia passed in.
        if (Intrinsics.areEqual(currentF != null ? currentF.getId() : null, "featured")) {
            // Linear search for the first episode whose index equals index. The fallback below
            // covers both no match and a match with a null ellatia id. Example: index 3, where
            // episode 3 holds ellatia id "p7", gives rid "p7".
            Iterator iterator = ellatia.getEpisodes().iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                Object next = iterator.next();
                if (((Episodes) next).getIndex() == index) {
                    found = next;
                    break;
                }
            }
            Episodes episode = (Episodes) found;
            rid = episode != null ? episode.getEllatiaId() : null;
            if (rid == null) {
                rid = ellatia.getId();
            }
        } else {
            rid = ellatia.getId();
        }
        // isVip is not read here; it is passed through to LaunchToggleLike together with the
        // resolved id and the index.
        String episodeEllatiaId = rid;
        launch(Dispatchers.getIO(), (scope, continuation) -> LaunchToggleLikeKt.launchToggleLike(isVip, this, episodeEllatiaId, index, continuation));
    }

    public final void syncHomeCategories(String ellatiaId, UserEllatia userEllatia) {
        Intrinsics.checkNotNullParameter(ellatiaId, "ellatiaId");
        Intrinsics.checkNotNullParameter(userEllatia, "userEllatia");
        Log.d("resumeTrace", "[syncHC] start ellatiaId=" + ellatiaId + " epIdx=" + userEllatia.getLastEpisodeIndex() + " progress=" + userEllatia.getLastEpisodeProgress() + " unlocked=" + userEllatia.getUnlockedEpisodes());
        boolean recommendUpdated = false;
        boolean hotUpdated = false;
        boolean newUpdated = false;
        boolean rankingUpdated = false;

        // The lists are re-read from CacheRepository rather than taken from the state fields, so
        // edits land on the cached lists even while a category's state is still loading.
        List<Ellatia> recommendCache = CacheRepository.getList("cache_home_recommend");
        List<Ellatia> recommendList = recommendCache != null ? kotlin.collections.CollectionsKt.toMutableList((java.util.Collection) recommendCache) : null;
        
        List<Ellatia> hotCache = CacheRepository.getList("cache_home_hot");
        List<Ellatia> hotList = hotCache != null ? kotlin.collections.CollectionsKt.toMutableList((java.util.Collection) hotCache) : null;
        
        List<Ellatia> newCache = CacheRepository.getList("cache_home_new");
        List<Ellatia> newList = newCache != null ? kotlin.collections.CollectionsKt.toMutableList((java.util.Collection) newCache) : null;
        
        List<Ellatia> rankingCache = CacheRepository.getList("cache_home_ranking");
        List<Ellatia> rankingList = rankingCache != null ? kotlin.collections.CollectionsKt.toMutableList((java.util.Collection) rankingCache) : null;

        // Only the first ellatia whose id matches is updated, and a later duplicate in the same
        // list keeps its old user ellatia. The list is saved back only when a match was found. The
        // other three categories repeat this with their own save method.
        if (recommendList != null) {
            Iterator iterator = recommendList.iterator();
            Object found = null;
            while (iterator.hasNext()) {
                Object next = iterator.next();
                if (Intrinsics.areEqual(((Ellatia) next).getId(), ellatiaId)) {
                    found = next;
                    break;
                }
            }
            Ellatia target = (Ellatia) found;
            if (target != null) {
                // The same userEllatia object is set on every matched ellatia across the four
                // lists, so they all share it.
                target.setUserEllatia(userEllatia);
                CacheRepository.saveRecommend(recommendList);
                recommendUpdated = true;
            }
        }
        if (hotList != null) {
            Iterator iterator2 = hotList.iterator();
            Object found2 = null;
            while (iterator2.hasNext()) {
                Object next2 = iterator2.next();
                if (Intrinsics.areEqual(((Ellatia) next2).getId(), ellatiaId)) {
                    found2 = next2;
                    break;
                }
            }
            Ellatia target2 = (Ellatia) found2;
            if (target2 != null) {
                target2.setUserEllatia(userEllatia);
                CacheRepository.saveHot(hotList);
                hotUpdated = true;
            }
        }
        if (newList != null) {
            Iterator iterator3 = newList.iterator();
            Object found3 = null;
            while (iterator3.hasNext()) {
                Object next3 = iterator3.next();
                if (Intrinsics.areEqual(((Ellatia) next3).getId(), ellatiaId)) {
                    found3 = next3;
                    break;
                }
            }
            Ellatia target3 = (Ellatia) found3;
            if (target3 != null) {
                target3.setUserEllatia(userEllatia);
                CacheRepository.saveNew(newList);
                newUpdated = true;
            }
        }
        if (rankingList != null) {
            Iterator iterator4 = rankingList.iterator();
            Object found4 = null;
            while (iterator4.hasNext()) {
                Object next4 = iterator4.next();
                if (Intrinsics.areEqual(((Ellatia) next4).getId(), ellatiaId)) {
                    found4 = next4;
                    break;
                }
            }
            Ellatia target4 = (Ellatia) found4;
            if (target4 != null) {
                target4.setUserEllatia(userEllatia);
                CacheRepository.saveRanking(rankingList);
                rankingUpdated = true;
            }
        }
        Log.d("resumeTrace", "[syncHC] done ellatiaId=" + ellatiaId + " rec=" + recommendUpdated + " hot=" + hotUpdated + " new=" + newUpdated + " rank=" + rankingUpdated + " -> emit SF");

        // Only categories that changed get a new SuccessState; the others keep whatever state they
        // already hold. The null check is already implied by the flag, since a flag is set only
        // inside a non-null branch.
        if (recommendUpdated && recommendList != null) {
            SuccessState stateError = new SuccessState(recommendList);
            this.recommendPlaylets.setValue(stateError);
        }
        if (hotUpdated && hotList != null) {
            SuccessState stateError2 = new SuccessState(hotList);
            this.hotPlaylets.setValue(stateError2);
        }
        if (newUpdated && newList != null) {
            SuccessState stateError3 = new SuccessState(newList);
            this.newPlaylets.setValue(stateError3);
        }
        if (rankingUpdated && rankingList != null) {
            SuccessState stateError4 = new SuccessState(rankingList);
            this.rankingPlaylets.setValue(stateError4);
            // Every step of this chain tolerates null, so the log prints null when a9.k_2.u0 gives
            // null or that ellatia has no user ellatia.
            Ellatia firstP = (Ellatia) kotlin.collections.CollectionsKt.firstOrNull(rankingList);
            UserEllatia up = firstP != null ? firstP.getUserEllatia() : null;
            Integer firstEpIdx = up != null ? up.getLastEpisodeIndex() : null;
            Log.d("resumeTrace", "[syncHC] _homeRankingList emitted, first item epIdx=" + firstEpIdx);
        }
    }

    /** Starts block on viewModelScope with the given context added. */
    public final Job launch(CoroutineContext context, Function2<? super CoroutineScope, ? super Continuation<? super kotlin.Unit>, ?> block) {
        return BuildersKt.launch(ViewModelKt.getViewModelScope(this), context, CoroutineStart.DEFAULT, block);
    }
}
