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

import B9.N_2;
import B9.U_2;
import B9.Y_2;

import android.util.Log;

import cache.CacheRepository;
import cache.EpisodesCache;

import com.fenvaro.ellatia.entity.Episodes;
import com.fenvaro.ellatia.entity.Ellatia;
import com.fenvaro.ellatia.entity.UserEllatia;

import java.util.Iterator;
import java.util.List;

import net.ellazo.EllatiaApi2;

import state.EmptyState;
import state.LoadingState;
import state.SuccessState;

import y9.z_2;

public final class EllatiaCacheViewModel extends ViewModel {
    public final EllatiaApi2 repository;

    /**
     * Each category has two fields that hold the same Y_2 object, so a value written through one
     * is what readers of the other see.
     */
    public final Y_2 hotPlaylets;
    public final Y_2 hotPlayletsLive;
    public final Y_2 recommendPlaylets;
    public final Y_2 recommendPlayletsLive;
    public final Y_2 newPlaylets;
    public final Y_2 newPlayletsLive;
    public final Y_2 rankingPlaylets;
    public final Y_2 rankingPlayletsLive;
    public final Y_2 ellatiaDetail;
    public final Y_2 ellatiaDetailLive;
    public final Y_2 unlockResult;
    /**
     * Built from the unlockResult object itself; none of this class's own methods write to
     * unlockResult.
     */
    public final N_2 unlockResultFlow;

    public EllatiaCacheViewModel() {
        // viewModelScope is cancelled when the view model is cleared, so work passed with it is
        // bound to this instance's lifetime.
        z_2.s(ViewModelKt.getViewModelScope(this), F9.d_2.c, new InitialSyncCoroutine(this, null), 2);
        this.repository = new EllatiaApi2();
        IdleState uiState = IdleState.INSTANCE;
        new Y_2(uiState);
        EmptyState emptyState = EmptyState.INSTANCE;
        // Every category starts at EmptyState until a load method writes to it.
        Y_2 stateFlow = new Y_2(emptyState);
        this.hotPlaylets = stateFlow;
        this.hotPlayletsLive = stateFlow;
        Y_2 stateFlow2 = new Y_2(emptyState);
        this.recommendPlaylets = stateFlow2;
        this.recommendPlayletsLive = stateFlow2;
        new Y_2(emptyState);
        Y_2 stateFlow3 = new Y_2(emptyState);
        this.newPlaylets = stateFlow3;
        this.newPlayletsLive = stateFlow3;
        Y_2 stateFlow4 = new Y_2(emptyState);
        this.rankingPlaylets = stateFlow4;
        this.rankingPlayletsLive = stateFlow4;
        U_2.b(7);
        Y_2 stateFlow5 = new Y_2(emptyState);
        this.ellatiaDetail = stateFlow5;
        this.ellatiaDetailLive = stateFlow5;
        Y_2 stateFlow6 = new Y_2(emptyState);
        this.unlockResult = stateFlow6;
        this.unlockResultFlow = new N_2(stateFlow6);
    }

    public final void loadEllatia(Ellatia ellatia) {
        o9.j.e(ellatia, "ellatia");
        // On a hit the ellatia is shown at once with its cached episodes; on a miss (null)
        // LoadingState is shown instead. Example: id "a" with 5 cached episodes gives a
        // SuccessState wrapping the same ellatia, which now holds those 5 episodes.
        List<Episodes> cachedEpisodes = EpisodesCache.getEpisodes(ellatia.getId());
        Y_2 stateFlow = this.ellatiaDetail;
        if (cachedEpisodes != null) {
            // This mutates the caller's Ellatia object, not a copy.
            ellatia.setEpisodes(cachedEpisodes);
            SuccessState stateError = new SuccessState(ellatia);
            stateFlow.c0(null, stateError);
        } else {
            LoadingState stateLoading = LoadingState.INSTANCE;
            stateFlow.c0(null, stateLoading);
        }
        // Runs in both branches and receives cachedEpisodes, which is null on a miss, alongside
        // the ellatia.
        z_2.s(ViewModelKt.getViewModelScope(this), null, new EllatiaMergeCoroutine(this, ellatia, cachedEpisodes, null), 3);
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
        
        Y_2 stateFlow = this.recommendPlaylets;
        if (cachedRecommend != null) {
            SuccessState stateError = new SuccessState(a9.k_2.I0(cachedRecommend));
            stateFlow.c0(null, stateError);
        } else {
            stateFlow.c0(null, stateLoading);
        }

        Y_2 stateFlow2 = this.hotPlaylets;
        if (cachedHot != null) {
            SuccessState stateError2 = new SuccessState(a9.k_2.I0(cachedHot));
            stateFlow2.c0(null, stateError2);
        } else {
            stateFlow2.c0(null, stateLoading);
        }

        Y_2 stateFlow3 = this.newPlaylets;
        if (cachedNew != null) {
            SuccessState stateError3 = new SuccessState(a9.k_2.I0(cachedNew));
            stateFlow3.c0(null, stateError3);
        } else {
            stateFlow3.c0(null, stateLoading);
        }

        Y_2 stateFlow4 = this.rankingPlaylets;
        if (cachedRanking != null) {
            SuccessState stateError4 = new SuccessState(a9.k_2.I0(cachedRanking));
            stateFlow4.c0(null, stateError4);
        } else {
            stateFlow4.c0(null, stateLoading);
        }

        Log.d("cacheData", "getHomeCategoryPlaylets: 缓存 emit 完成，开始网络请求 | time=" + System.currentTimeMillis());
        // All four cached or loading states are written before any fetch coroutine is started, so
        // every category shows something first. Each coroutine receives its own category's cached
        // list, or null on a miss.
        z_2.s(ViewModelKt.getViewModelScope(this), null, new FetchRecommendedCoroutine(this, cachedRecommend, null), 3);
        z_2.s(ViewModelKt.getViewModelScope(this), null, new FetchHotCoroutine(this, cachedHot, null), 3);
        z_2.s(ViewModelKt.getViewModelScope(this), null, new FetchLatestCoroutine(this, cachedNew, null), 3);
        z_2.s(ViewModelKt.getViewModelScope(this), null, new FetchRankingCoroutine(this, cachedRanking, null), 3);
    }

    public final void addToMyList(Ellatia ellatia) {
        String ellatiaId;
        o9.j.e(ellatia, "ellatia");
        // A featured ellatia is resolved to the real ellatia id of the shared ellatia.
        if (o9.j.a(ellatia.getId(), "featured")) {
            // Example: id "featured" and a shared ellatia whose user ellatia id is "p42" give
            // "p42". With no shared ellatia, no user ellatia or a null id, ellatiaId stays
            // "featured".
            Ellatia currentF = EllatiaPlaybackManager.sharedEllatia;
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
        boolean isInMyList = ellatia.getUserEllatia().isInMyList();
        Ellatia currentP2 = EllatiaPlaybackManager.sharedEllatia;
        String extractedId2 = currentP2 != null ? currentP2.getId() : null;
        Ellatia currentF2 = EllatiaPlaybackManager.sharedEllatia;
        UserEllatia up = currentF2 != null ? currentF2.getUserEllatia() : null;
        String extractedId3 = up != null ? up.getEllatiaId() : null;
        Log.e("myList", "requestAddMyList inId=" + id + " realId=" + ellatiaId + " isInMyList=" + isInMyList + " sharedId=" + extractedId2 + " sharedRealId=" + extractedId3);

        // SyncMyListStatus receives the unmodified ellatia together with the resolved id, on
        // F9.d_2.c.
        z_2.s(ViewModelKt.getViewModelScope(this), F9.d_2.c, new SyncMyListStatus(this, ellatia, null, ellatiaId), 2);
    }

    public final void unlockEpisode(Ellatia ellatia, int index, boolean isVip) {
        o9.j.e(ellatia, "ellatia");
        Ellatia currentF = EllatiaPlaybackManager.sharedEllatia;
        Object found = null;
        String rid;
        // Unlike addToMyList, the featured test looks at the shared ellatia's id, not at the
        // ellatia passed in.
        if (o9.j.a(currentF != null ? currentF.getId() : null, "featured")) {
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
        z_2.s(ViewModelKt.getViewModelScope(this), F9.d_2.c, new LaunchToggleLike(isVip, this, rid, index, null), 2);
    }

    public final void syncHomeCategories(String ellatiaId, UserEllatia userEllatia) {
        o9.j.e(ellatiaId, "ellatiaId");
        o9.j.e(userEllatia, "userEllatia");
        Log.d("resumeTrace", "[syncHC] start ellatiaId=" + ellatiaId + " epIdx=" + userEllatia.getLastEpisodeIndex() + " progress=" + userEllatia.getLastEpisodeProgress() + " unlocked=" + userEllatia.getUnlockedEpisodes());
        boolean recommendUpdated = false;
        boolean hotUpdated = false;
        boolean newUpdated = false;
        boolean rankingUpdated = false;

        // The lists are re-read from CacheRepository rather than taken from the state fields, so
        // edits land on the cached lists even while a category's state is still loading.
        List<Ellatia> recommendCache = CacheRepository.getList("cache_home_recommend");
        List<Ellatia> recommendList = recommendCache != null ? a9.k_2.I0(recommendCache) : null;
        
        List<Ellatia> hotCache = CacheRepository.getList("cache_home_hot");
        List<Ellatia> hotList = hotCache != null ? a9.k_2.I0(hotCache) : null;
        
        List<Ellatia> newCache = CacheRepository.getList("cache_home_new");
        List<Ellatia> newList = newCache != null ? a9.k_2.I0(newCache) : null;
        
        List<Ellatia> rankingCache = CacheRepository.getList("cache_home_ranking");
        List<Ellatia> rankingList = rankingCache != null ? a9.k_2.I0(rankingCache) : null;

        // Only the first ellatia whose id matches is updated, and a later duplicate in the same
        // list keeps its old user ellatia. The list is saved back only when a match was found. The
        // other three categories repeat this with their own save method.
        if (recommendList != null) {
            Iterator iterator = recommendList.iterator();
            Object found = null;
            while (iterator.hasNext()) {
                Object next = iterator.next();
                if (o9.j.a(((Ellatia) next).getId(), ellatiaId)) {
                    found = next;
                    break;
                }
            }
            Ellatia target = (Ellatia) found;
            if (target != null) {
                // The same userEllatia object is set on every matched ellatia across the four
                // lists, so they all share it.
                target.setUserEllatia(userEllatia);
                CacheRepository.saveRecommendList(recommendList);
                recommendUpdated = true;
            }
        }
        if (hotList != null) {
            Iterator iterator2 = hotList.iterator();
            Object found2 = null;
            while (iterator2.hasNext()) {
                Object next2 = iterator2.next();
                if (o9.j.a(((Ellatia) next2).getId(), ellatiaId)) {
                    found2 = next2;
                    break;
                }
            }
            Ellatia target2 = (Ellatia) found2;
            if (target2 != null) {
                target2.setUserEllatia(userEllatia);
                CacheRepository.saveHotList(hotList);
                hotUpdated = true;
            }
        }
        if (newList != null) {
            Iterator iterator3 = newList.iterator();
            Object found3 = null;
            while (iterator3.hasNext()) {
                Object next3 = iterator3.next();
                if (o9.j.a(((Ellatia) next3).getId(), ellatiaId)) {
                    found3 = next3;
                    break;
                }
            }
            Ellatia target3 = (Ellatia) found3;
            if (target3 != null) {
                target3.setUserEllatia(userEllatia);
                CacheRepository.saveNewList(newList);
                newUpdated = true;
            }
        }
        if (rankingList != null) {
            Iterator iterator4 = rankingList.iterator();
            Object found4 = null;
            while (iterator4.hasNext()) {
                Object next4 = iterator4.next();
                if (o9.j.a(((Ellatia) next4).getId(), ellatiaId)) {
                    found4 = next4;
                    break;
                }
            }
            Ellatia target4 = (Ellatia) found4;
            if (target4 != null) {
                target4.setUserEllatia(userEllatia);
                CacheRepository.saveRankingList(rankingList);
                rankingUpdated = true;
            }
        }
        Log.d("resumeTrace", "[syncHC] done ellatiaId=" + ellatiaId + " rec=" + recommendUpdated + " hot=" + hotUpdated + " new=" + newUpdated + " rank=" + rankingUpdated + " -> emit SF");

        // Only categories that changed get a new SuccessState; the others keep whatever state they
        // already hold. The null check is already implied by the flag, since a flag is set only
        // inside a non-null branch.
        if (recommendUpdated && recommendList != null) {
            SuccessState stateError = new SuccessState(recommendList);
            this.recommendPlaylets.c0(null, stateError);
        }
        if (hotUpdated && hotList != null) {
            SuccessState stateError2 = new SuccessState(hotList);
            this.hotPlaylets.c0(null, stateError2);
        }
        if (newUpdated && newList != null) {
            SuccessState stateError3 = new SuccessState(newList);
            this.newPlaylets.c0(null, stateError3);
        }
        if (rankingUpdated && rankingList != null) {
            SuccessState stateError4 = new SuccessState(rankingList);
            this.rankingPlaylets.c0(null, stateError4);
            // Every step of this chain tolerates null, so the log prints null when a9.k_2.u0 gives
            // null or that ellatia has no user ellatia.
            Ellatia firstP = (Ellatia) a9.k_2.u0(rankingList);
            UserEllatia up = firstP != null ? firstP.getUserEllatia() : null;
            Integer firstEpIdx = up != null ? up.getLastEpisodeIndex() : null;
            Log.d("resumeTrace", "[syncHC] _homeRankingList emitted, first item epIdx=" + firstEpIdx);
        }
    }
}
