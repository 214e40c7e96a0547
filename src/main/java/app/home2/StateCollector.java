/*
 * Reacts to LoadState values from several flows by switching views on the home fragment's binding,
 * with stage choosing which flow it serves. Stage 0 drives the full-screen loading overlay,
 * content group and error block from the user info state, and on the first success it triggers the
 * one-time category load. Stages 1 to 3 pass their own adapter, list, retry frame, progress bar
 * and retry text to HomeFragment.handleListState. Any other stage handles the ranking list. Every
 * branch rereads fragment.binding, and a missing adapter ends in an exception, so values must
 * arrive only while the view and adapters exist.
 */
package app.home2;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.K_2;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvaro.ellatia.entity.Ellatia;
import com.fenvaro.ellatia.entity.UserEllatia;

import B9.FlowCollector;
import G6.UnexpectedStateException;
import Z8.Unit;
import d9.Continuation;
import app.ui3.ScreenBinding;
import o9.Intrinsics;
import s4.EmptyState;
import s4.Error;
import s4.LoadState;
import s4.LoadingState;
import s4.SuccessState;

import java.util.Collection;
import java.util.List;

public final class StateCollector implements FlowCollector {
   /**
    * 0 selects user info, 1 the new list, 2 recommend, 3 hot, and any other value the ranking
    * list; it is set once in the constructor.
    */
   public final int stage;
   public final HomeFragment fragment;

   public StateCollector(HomeFragment fragment, int index) {
      this.stage = index;
      this.fragment = fragment;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      switch (stage) {
         case 0: {
            LoadState userInfoState = (LoadState)value;
            // An empty state only logs; no view changes, so the screen keeps whatever it last
            // showed.
            if (userInfoState instanceof EmptyState) {
               Log.d("cacheData", "initDate: UserInfo.Idle | time=" + System.currentTimeMillis());
            } else {
               HomeFragment fragment = this.fragment;
               ScreenBinding binding;
               // Loading shows the stateHolder overlay and hides both the content group and the
               // error block, so only the overlay is visible (0 is View.VISIBLE, 8 is View.GONE).
               if (userInfoState instanceof LoadingState) {
                  Log.d("cacheData", "initDate: UserInfo.Loading → 显示全屏 loading | time=" + System.currentTimeMillis());
                  binding = fragment.binding;
                  Intrinsics.b(binding);
                  ((ConstraintLayout) binding.stateHolder.b).setVisibility(0);
                  binding = fragment.binding;
                  Intrinsics.b(binding);
                  ((LottieAnimationView) binding.stateHolder.c).e();
                  binding = fragment.binding;
                  Intrinsics.b(binding);
                  binding.contentGroup.setVisibility(8);
                  binding = fragment.binding;
                  Intrinsics.b(binding);
                  binding.contentBlock.a.setVisibility(8);
               } else if (userInfoState instanceof SuccessState) {
                  // Logs initialized under the label homeDataLoaded before it is changed below, so
                  // the logged value shows whether this success is the first.
                  Log.d("cacheData", "initDate: UserInfo.Success → homeDataLoaded=" + fragment.initialized + " | time=" + System.currentTimeMillis());
                  binding = fragment.binding;
                  Intrinsics.b(binding);
                  ((ConstraintLayout) binding.stateHolder.b).setVisibility(8);
                  binding = fragment.binding;
                  Intrinsics.b(binding);
                  ((LottieAnimationView) binding.stateHolder.c).b();
                  binding = fragment.binding;
                  Intrinsics.b(binding);
                  binding.contentGroup.setVisibility(0);
                  // Home lists are loaded only once, after the first successful user info
                  if (!fragment.initialized) {
                     // The flag is set before the load call, so any later Success emission skips
                     // the category load.
                     fragment.initialized = true;
                     fragment.getHomeViewModel().loadHomeCategories();
                  }
               } else {
                  // A LoadState that is not Empty, Loading, Success or Error is rejected with
                  // UnexpectedStateException rather than ignored.
                  if (!(userInfoState instanceof Error)) {
                     throw new UnexpectedStateException(4, (byte) 0);
                  }

                  Log.e("cacheData", "initDate: UserInfo.Error | time=" + System.currentTimeMillis());
                  binding = fragment.binding;
                  Intrinsics.b(binding);
                  // Error shows the error block and hides both content and overlay, the reverse of
                  // the Loading layout.
                  binding.contentBlock.a.setVisibility(0);
                  binding = fragment.binding;
                  Intrinsics.b(binding);
                  binding.contentGroup.setVisibility(8);
                  binding = fragment.binding;
                  Intrinsics.b(binding);
                  ((ConstraintLayout) binding.stateHolder.b).setVisibility(8);
                  binding = fragment.binding;
                  Intrinsics.b(binding);
                  ((LottieAnimationView) binding.stateHolder.c).b();
                  binding = fragment.binding;
                  Intrinsics.b(binding);
                  // The error block's text is replaced from a string resource on every Error.
                  binding.contentBlock.c.setText(fragment.getString(2131951703));
               }
            }

            return Unit.a;
         }
         case 1: {
            LoadState userInfoState = (LoadState)value;
            HomeFragment fragment = this.fragment;
            RankingAdapter adapter = fragment.newAdapter;
            // A null newAdapter means the list was never set up; the code then throws instead of
            // rendering.
            if (adapter == null) {
               Intrinsics.j("newAdapter");
               throw null;
            } else {
               ScreenBinding binding = fragment.binding;
               Intrinsics.b(binding);
               RecyclerView list = (RecyclerView) binding.rvNew;
               Intrinsics.d(list, "rvNew");
               binding = fragment.binding;
               Intrinsics.b(binding);
               FrameLayout layoutRetry = (FrameLayout) binding.layoutRetryNew;
               Intrinsics.d(layoutRetry, "layoutRetryNew");
               binding = fragment.binding;
               Intrinsics.b(binding);
               ProgressBar progress = (ProgressBar) binding.progressNew;
               Intrinsics.d(progress, "progressNew");
               binding = fragment.binding;
               Intrinsics.b(binding);
               // The new list's retry text comes from binding.subtitleText.
               TextView btnRetry = binding.subtitleText;
               Intrinsics.d(btnRetry, "btnRetryNew");
               // The shared helper does all rendering for this list; stages 2 and 3 differ only in
               // which adapter and views they pass, so list display changes belong in
               // handleListState.
               HomeFragment.handleListState(fragment, userInfoState, adapter, list, layoutRetry, progress, btnRetry);
               return Unit.a;
            }
         }
         case 2: {
            LoadState userInfoState = (LoadState)value;
            HomeFragment fragment = this.fragment;
            RankingAdapter adapter = fragment.recommendAdapter;
            if (adapter == null) {
               Intrinsics.j("recommendAdapter");
               throw null;
            } else {
               ScreenBinding binding = fragment.binding;
               Intrinsics.b(binding);
               // The recommend list comes from binding.scroller and its retry text from
               // footerText.
               RecyclerView list = (RecyclerView) binding.scroller;
               Intrinsics.d(list, "rvRecommend");
               binding = fragment.binding;
               Intrinsics.b(binding);
               FrameLayout layoutRetry = (FrameLayout) binding.layoutRetryRecommend;
               Intrinsics.d(layoutRetry, "layoutRetryRecommend");
               binding = fragment.binding;
               Intrinsics.b(binding);
               ProgressBar progress = (ProgressBar) binding.progressRecommend;
               Intrinsics.d(progress, "progressRecommend");
               binding = fragment.binding;
               Intrinsics.b(binding);
               TextView btnRetry = binding.footerText;
               Intrinsics.d(btnRetry, "btnRetryRecommend");
               HomeFragment.handleListState(fragment, userInfoState, adapter, list, layoutRetry, progress, btnRetry);
               return Unit.a;
            }
         }
         case 3: {
            LoadState userInfoState = (LoadState)value;
            HomeFragment fragment = this.fragment;
            RankingAdapter adapter = fragment.hotAdapter;
            if (adapter == null) {
               Intrinsics.j("hotAdapter");
               throw null;
            } else {
               ScreenBinding binding = fragment.binding;
               Intrinsics.b(binding);
               // For the hot list, the list, retry frame, progress and retry text come from the
               // binding fields list, rootFrame, progressBar and titleText.
               RecyclerView list = binding.list;
               Intrinsics.d(list, "rvHot");
               binding = fragment.binding;
               Intrinsics.b(binding);
               FrameLayout layoutRetry = binding.rootFrame;
               Intrinsics.d(layoutRetry, "layoutRetryHot");
               binding = fragment.binding;
               Intrinsics.b(binding);
               ProgressBar progress = binding.progressBar;
               Intrinsics.d(progress, "progressHot");
               binding = fragment.binding;
               Intrinsics.b(binding);
               TextView btnRetry = binding.titleText;
               Intrinsics.d(btnRetry, "btnRetryHot");
               HomeFragment.handleListState(fragment, userInfoState, adapter, list, layoutRetry, progress, btnRetry);
               return Unit.a;
            }
         }
         default: {
            LoadState cacheDataState = (LoadState)value;
            HomeFragment fragment = this.fragment;
            // Loading has two layouts: when isAllLoading is true the whole screen switches to the
            // full-screen overlay, otherwise only the ranking section changes.
            if (cacheDataState instanceof LoadingState) {
               if (fragment.isAllLoading()) {
                  ScreenBinding binding = fragment.binding;
                  Intrinsics.b(binding);
                  View layoutRetry = (FrameLayout) binding.layoutRetryRanking;
                  Intrinsics.d(layoutRetry, "layoutRetryRanking");
                  // The ranking retry frame is hidden here because the overlay replaces the whole
                  // content group.
                  layoutRetry.setVisibility(8);
                  binding = fragment.binding;
                  Intrinsics.b(binding);
                  View loadingRoot = (ConstraintLayout) binding.stateHolder.b;
                  Intrinsics.d(loadingRoot, "getRoot(...)");
                  loadingRoot.setVisibility(0);
                  binding = fragment.binding;
                  Intrinsics.b(binding);
                  ((LottieAnimationView) binding.stateHolder.c).e();
                  binding = fragment.binding;
                  Intrinsics.b(binding);
                  View contentGroup = binding.contentGroup;
                  Intrinsics.d(contentGroup, "contentGroup");
                  contentGroup.setVisibility(8);
                  binding = fragment.binding;
                  Intrinsics.b(binding);
                  View errorRoot = binding.contentBlock.a;
                  Intrinsics.d(errorRoot, "getRoot(...)");
                  errorRoot.setVisibility(8);
               } else {
                  ScreenBinding binding = fragment.binding;
                  Intrinsics.b(binding);
                  View progress = (ProgressBar) binding.progressRanking;
                  Intrinsics.d(progress, "progressRanking");
                  // In the partial case the retry frame is shown with the progress bar visible and
                  // the retry text (detailText) hidden, while the ranking list and title are
                  // hidden.
                  progress.setVisibility(0);
                  binding = fragment.binding;
                  Intrinsics.b(binding);
                  View btnRetry = binding.detailText;
                  Intrinsics.d(btnRetry, "btnRetryRanking");
                  btnRetry.setVisibility(8);
                  binding = fragment.binding;
                  Intrinsics.b(binding);
                  View layoutRetry = (FrameLayout) binding.layoutRetryRanking;
                  Intrinsics.d(layoutRetry, "layoutRetryRanking");
                  layoutRetry.setVisibility(0);
                  binding = fragment.binding;
                  Intrinsics.b(binding);
                  View rankingList = (RecyclerView) binding.rvRanking;
                  Intrinsics.d(rankingList, "rvRanking");
                  rankingList.setVisibility(8);
                  binding = fragment.binding;
                  Intrinsics.b(binding);
                  View rankingTitle = binding.captionText;
                  Intrinsics.d(rankingTitle, "tvRankingTitle");
                  rankingTitle.setVisibility(8);
               }
            } else if (cacheDataState instanceof SuccessState) {
               SuccessState success = (SuccessState)cacheDataState;
               // The success payload is cast to List, so any other payload type throws
               // ClassCastException here.
               int size = ((List)success.a).size();
               Object data = success.a;
               List items = (List)data;
               Ellatia firstItem = (Ellatia)a9.k_2.u0(items);
               String firstId;
               if (firstItem != null) {
                  firstId = firstItem.getId();
               } else {
                  firstId = null;
               }

               // The id, last episode index and progress gathered here feed only the log line;
               // each stays null when the looked-up item or its UserEllatia is null.
               firstItem = (Ellatia)a9.k_2.u0(items);
               Integer firstEpisodeIndex = null;
               if (firstItem != null) {
                  UserEllatia userEllatia = firstItem.getUserEllatia();
                  if (userEllatia != null) {
                     firstEpisodeIndex = userEllatia.getLastEpisodeIndex();
                  }
               }

               firstItem = (Ellatia)a9.k_2.u0(items);
               Long firstProgress = null;
               if (firstItem != null) {
                  UserEllatia userEllatia = firstItem.getUserEllatia();
                  if (userEllatia != null) {
                     firstProgress = userEllatia.getLastEpisodeProgress();
                  }
               }

               long now = System.currentTimeMillis();
               StringBuilder message = new StringBuilder("[HF←SF] handleRankingState Success, data.size=");
               message.append(size);
               message.append(" firstItem.id=");
               message.append(firstId);
               message.append(" firstItem.epIdx=");
               message.append(firstEpisodeIndex);
               message.append(" firstItem.progress=");
               message.append(firstProgress);
               message.append(" | time=");
               message.append(now);
               Log.d("resumeTrace", message.toString());
               ScreenBinding binding = fragment.binding;
               Intrinsics.b(binding);
               View layoutRetry = (FrameLayout) binding.layoutRetryRanking;
               Intrinsics.d(layoutRetry, "layoutRetryRanking");
               layoutRetry.setVisibility(8);
               // The adapter is checked only after logging and hiding the retry frame, so if it is
               // missing, those steps have already run when the exception is thrown.
               K_2 rankingAdapter = fragment.rankingAdapter;
               if (rankingAdapter == null) {
                  Intrinsics.j("rankingAdapter");
                  throw null;
               }

               rankingAdapter.b(a9.k_2.H0((Iterable)data));
               Log.d("resumeTrace", "[HF←SF] submitList done");
               binding = fragment.binding;
               Intrinsics.b(binding);
               View rankingList = (RecyclerView) binding.rvRanking;
               Intrinsics.d(rankingList, "rvRanking");
               Collection collection = (Collection)data;
               // The list and title are shown only for non-empty data: size 0 gives View.GONE (8)
               // for both, while size 5 gives View.VISIBLE (0).
               rankingList.setVisibility(!collection.isEmpty() ? 0 : 8);
               binding = fragment.binding;
               Intrinsics.b(binding);
               View rankingTitle = binding.captionText;
               Intrinsics.d(rankingTitle, "tvRankingTitle");
               rankingTitle.setVisibility(collection.isEmpty() ? 8 : 0);
               // Called after the ranking views are set, here and in the Error branch, so it runs
               // on the final ranking visibility.
               fragment.updateHomeContentState();
            } else if (cacheDataState instanceof Error) {
               ScreenBinding binding = fragment.binding;
               Intrinsics.b(binding);
               View progress = (ProgressBar) binding.progressRanking;
               Intrinsics.d(progress, "progressRanking");
               // Error shows the retry frame and retry text and hides the progress, list and
               // title, the reverse of the partial Loading layout.
               progress.setVisibility(8);
               binding = fragment.binding;
               Intrinsics.b(binding);
               View btnRetry = binding.detailText;
               Intrinsics.d(btnRetry, "btnRetryRanking");
               btnRetry.setVisibility(0);
               binding = fragment.binding;
               Intrinsics.b(binding);
               View layoutRetry = (FrameLayout) binding.layoutRetryRanking;
               Intrinsics.d(layoutRetry, "layoutRetryRanking");
               layoutRetry.setVisibility(0);
               binding = fragment.binding;
               Intrinsics.b(binding);
               View rankingList = (RecyclerView) binding.rvRanking;
               Intrinsics.d(rankingList, "rvRanking");
               rankingList.setVisibility(8);
               binding = fragment.binding;
               Intrinsics.b(binding);
               View rankingTitle = binding.captionText;
               Intrinsics.d(rankingTitle, "tvRankingTitle");
               rankingTitle.setVisibility(8);
               fragment.updateHomeContentState();
            } else if (!(cacheDataState instanceof EmptyState)) {
               throw new UnexpectedStateException(4, (byte) 0);
            }

            return Unit.a;
         }
      }
   }
}
