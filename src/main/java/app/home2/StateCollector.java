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
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvaro.ellatia.entity.Ellatia;
import com.fenvaro.ellatia.entity.UserEllatia;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.ui3.ScreenBinding;
import kotlin.jvm.internal.Intrinsics;
import app.state.EmptyState;
import app.state.Error;
import app.state.LoadState;
import app.state.LoadingState;
import app.state.SuccessState;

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
                  Intrinsics.checkNotNull(binding);
                  ((ConstraintLayout) binding.stateHolder.primary).setVisibility(0);
                  binding = fragment.binding;
                  Intrinsics.checkNotNull(binding);
                  ((LottieAnimationView) binding.stateHolder.secondary).playAnimation();
                  binding = fragment.binding;
                  Intrinsics.checkNotNull(binding);
                  binding.contentGroup.setVisibility(8);
                  binding = fragment.binding;
                  Intrinsics.checkNotNull(binding);
                  binding.contentBlock.root.setVisibility(8);
               } else if (userInfoState instanceof SuccessState) {
                  // Logs initialized under the label homeDataLoaded before it is changed below, so
                  // the logged value shows whether this success is the first.
                  Log.d("cacheData", "initDate: UserInfo.Success → homeDataLoaded=" + fragment.initialized + " | time=" + System.currentTimeMillis());
                  binding = fragment.binding;
                  Intrinsics.checkNotNull(binding);
                  ((ConstraintLayout) binding.stateHolder.primary).setVisibility(8);
                  binding = fragment.binding;
                  Intrinsics.checkNotNull(binding);
                  ((LottieAnimationView) binding.stateHolder.secondary).cancelAnimation();
                  binding = fragment.binding;
                  Intrinsics.checkNotNull(binding);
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
                     throw new NoWhenBranchMatchedException();
                  }

                  Log.e("cacheData", "initDate: UserInfo.Error | time=" + System.currentTimeMillis());
                  binding = fragment.binding;
                  Intrinsics.checkNotNull(binding);
                  // Error shows the error block and hides both content and overlay, the reverse of
                  // the Loading layout.
                  binding.contentBlock.root.setVisibility(0);
                  binding = fragment.binding;
                  Intrinsics.checkNotNull(binding);
                  binding.contentGroup.setVisibility(8);
                  binding = fragment.binding;
                  Intrinsics.checkNotNull(binding);
                  ((ConstraintLayout) binding.stateHolder.primary).setVisibility(8);
                  binding = fragment.binding;
                  Intrinsics.checkNotNull(binding);
                  ((LottieAnimationView) binding.stateHolder.secondary).cancelAnimation();
                  binding = fragment.binding;
                  Intrinsics.checkNotNull(binding);
                  // The error block's text is replaced from a string resource on every Error.
                  binding.contentBlock.titleText.setText(fragment.getString(2131951703));
               }
            }

            return Unit.INSTANCE;
         }
         case 1: {
            LoadState userInfoState = (LoadState)value;
            HomeFragment fragment = this.fragment;
            RankingAdapter adapter = fragment.newAdapter;
            // A null newAdapter means the list was never set up; the code then throws instead of
            // rendering.
            if (adapter == null) {
               Intrinsics.throwUninitializedPropertyAccessException("newAdapter");
               throw null;
            } else {
               ScreenBinding binding = fragment.binding;
               Intrinsics.checkNotNull(binding);
               RecyclerView list = (RecyclerView) binding.rvNew;
               Intrinsics.checkNotNullExpressionValue(list, "rvNew");
               binding = fragment.binding;
               Intrinsics.checkNotNull(binding);
               FrameLayout layoutRetry = (FrameLayout) binding.layoutRetryNew;
               Intrinsics.checkNotNullExpressionValue(layoutRetry, "layoutRetryNew");
               binding = fragment.binding;
               Intrinsics.checkNotNull(binding);
               ProgressBar progress = (ProgressBar) binding.progressNew;
               Intrinsics.checkNotNullExpressionValue(progress, "progressNew");
               binding = fragment.binding;
               Intrinsics.checkNotNull(binding);
               // The new list's retry text comes from binding.subtitleText.
               TextView btnRetry = binding.subtitleText;
               Intrinsics.checkNotNullExpressionValue(btnRetry, "btnRetryNew");
               // The shared helper does all rendering for this list; stages 2 and 3 differ only in
               // which adapter and views they pass, so list display changes belong in
               // handleListState.
               HomeFragment.handleListState(fragment, userInfoState, adapter, list, layoutRetry, progress, btnRetry);
               return Unit.INSTANCE;
            }
         }
         case 2: {
            LoadState userInfoState = (LoadState)value;
            HomeFragment fragment = this.fragment;
            RankingAdapter adapter = fragment.recommendAdapter;
            if (adapter == null) {
               Intrinsics.throwUninitializedPropertyAccessException("recommendAdapter");
               throw null;
            } else {
               ScreenBinding binding = fragment.binding;
               Intrinsics.checkNotNull(binding);
               // The recommend list comes from binding.scroller and its retry text from
               // footerText.
               RecyclerView list = (RecyclerView) binding.scroller;
               Intrinsics.checkNotNullExpressionValue(list, "rvRecommend");
               binding = fragment.binding;
               Intrinsics.checkNotNull(binding);
               FrameLayout layoutRetry = (FrameLayout) binding.layoutRetryRecommend;
               Intrinsics.checkNotNullExpressionValue(layoutRetry, "layoutRetryRecommend");
               binding = fragment.binding;
               Intrinsics.checkNotNull(binding);
               ProgressBar progress = (ProgressBar) binding.progressRecommend;
               Intrinsics.checkNotNullExpressionValue(progress, "progressRecommend");
               binding = fragment.binding;
               Intrinsics.checkNotNull(binding);
               TextView btnRetry = binding.footerText;
               Intrinsics.checkNotNullExpressionValue(btnRetry, "btnRetryRecommend");
               HomeFragment.handleListState(fragment, userInfoState, adapter, list, layoutRetry, progress, btnRetry);
               return Unit.INSTANCE;
            }
         }
         case 3: {
            LoadState userInfoState = (LoadState)value;
            HomeFragment fragment = this.fragment;
            RankingAdapter adapter = fragment.hotAdapter;
            if (adapter == null) {
               Intrinsics.throwUninitializedPropertyAccessException("hotAdapter");
               throw null;
            } else {
               ScreenBinding binding = fragment.binding;
               Intrinsics.checkNotNull(binding);
               // For the hot list, the list, retry frame, progress and retry text come from the
               // binding fields list, rootFrame, progressBar and titleText.
               RecyclerView list = binding.list;
               Intrinsics.checkNotNullExpressionValue(list, "rvHot");
               binding = fragment.binding;
               Intrinsics.checkNotNull(binding);
               FrameLayout layoutRetry = binding.rootFrame;
               Intrinsics.checkNotNullExpressionValue(layoutRetry, "layoutRetryHot");
               binding = fragment.binding;
               Intrinsics.checkNotNull(binding);
               ProgressBar progress = binding.progressBar;
               Intrinsics.checkNotNullExpressionValue(progress, "progressHot");
               binding = fragment.binding;
               Intrinsics.checkNotNull(binding);
               TextView btnRetry = binding.titleText;
               Intrinsics.checkNotNullExpressionValue(btnRetry, "btnRetryHot");
               HomeFragment.handleListState(fragment, userInfoState, adapter, list, layoutRetry, progress, btnRetry);
               return Unit.INSTANCE;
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
                  Intrinsics.checkNotNull(binding);
                  View layoutRetry = (FrameLayout) binding.layoutRetryRanking;
                  Intrinsics.checkNotNullExpressionValue(layoutRetry, "layoutRetryRanking");
                  // The ranking retry frame is hidden here because the overlay replaces the whole
                  // content group.
                  layoutRetry.setVisibility(8);
                  binding = fragment.binding;
                  Intrinsics.checkNotNull(binding);
                  View loadingRoot = (ConstraintLayout) binding.stateHolder.primary;
                  Intrinsics.checkNotNullExpressionValue(loadingRoot, "getRoot(...)");
                  loadingRoot.setVisibility(0);
                  binding = fragment.binding;
                  Intrinsics.checkNotNull(binding);
                  ((LottieAnimationView) binding.stateHolder.secondary).playAnimation();
                  binding = fragment.binding;
                  Intrinsics.checkNotNull(binding);
                  View contentGroup = binding.contentGroup;
                  Intrinsics.checkNotNullExpressionValue(contentGroup, "contentGroup");
                  contentGroup.setVisibility(8);
                  binding = fragment.binding;
                  Intrinsics.checkNotNull(binding);
                  View errorRoot = binding.contentBlock.root;
                  Intrinsics.checkNotNullExpressionValue(errorRoot, "getRoot(...)");
                  errorRoot.setVisibility(8);
               } else {
                  ScreenBinding binding = fragment.binding;
                  Intrinsics.checkNotNull(binding);
                  View progress = (ProgressBar) binding.progressRanking;
                  Intrinsics.checkNotNullExpressionValue(progress, "progressRanking");
                  // In the partial case the retry frame is shown with the progress bar visible and
                  // the retry text (detailText) hidden, while the ranking list and title are
                  // hidden.
                  progress.setVisibility(0);
                  binding = fragment.binding;
                  Intrinsics.checkNotNull(binding);
                  View btnRetry = binding.detailText;
                  Intrinsics.checkNotNullExpressionValue(btnRetry, "btnRetryRanking");
                  btnRetry.setVisibility(8);
                  binding = fragment.binding;
                  Intrinsics.checkNotNull(binding);
                  View layoutRetry = (FrameLayout) binding.layoutRetryRanking;
                  Intrinsics.checkNotNullExpressionValue(layoutRetry, "layoutRetryRanking");
                  layoutRetry.setVisibility(0);
                  binding = fragment.binding;
                  Intrinsics.checkNotNull(binding);
                  View rankingList = (RecyclerView) binding.rvRanking;
                  Intrinsics.checkNotNullExpressionValue(rankingList, "rvRanking");
                  rankingList.setVisibility(8);
                  binding = fragment.binding;
                  Intrinsics.checkNotNull(binding);
                  View rankingTitle = binding.captionText;
                  Intrinsics.checkNotNullExpressionValue(rankingTitle, "tvRankingTitle");
                  rankingTitle.setVisibility(8);
               }
            } else if (cacheDataState instanceof SuccessState) {
               SuccessState success = (SuccessState)cacheDataState;
               // The success payload is cast to List, so any other payload type throws
               // ClassCastException here.
               int size = ((List)success.data).size();
               Object data = success.data;
               List items = (List)data;
               Ellatia firstItem = (Ellatia)kotlin.collections.CollectionsKt.firstOrNull(items);
               String firstId;
               if (firstItem != null) {
                  firstId = firstItem.getId();
               } else {
                  firstId = null;
               }

               // The id, last episode index and progress gathered here feed only the log line;
               // each stays null when the looked-up item or its UserEllatia is null.
               firstItem = (Ellatia)kotlin.collections.CollectionsKt.firstOrNull(items);
               Integer firstEpisodeIndex = null;
               if (firstItem != null) {
                  UserEllatia userEllatia = firstItem.getUserEllatia();
                  if (userEllatia != null) {
                     firstEpisodeIndex = userEllatia.getLastEpisodeIndex();
                  }
               }

               firstItem = (Ellatia)kotlin.collections.CollectionsKt.firstOrNull(items);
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
               Intrinsics.checkNotNull(binding);
               View layoutRetry = (FrameLayout) binding.layoutRetryRanking;
               Intrinsics.checkNotNullExpressionValue(layoutRetry, "layoutRetryRanking");
               layoutRetry.setVisibility(8);
               // The adapter is checked only after logging and hiding the retry frame, so if it is
               // missing, those steps have already run when the exception is thrown.
               ListAdapter rankingAdapter = fragment.rankingAdapter;
               if (rankingAdapter == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("rankingAdapter");
                  throw null;
               }

               rankingAdapter.submitList(kotlin.collections.CollectionsKt.toList((Iterable)data));
               Log.d("resumeTrace", "[HF←SF] submitList done");
               binding = fragment.binding;
               Intrinsics.checkNotNull(binding);
               View rankingList = (RecyclerView) binding.rvRanking;
               Intrinsics.checkNotNullExpressionValue(rankingList, "rvRanking");
               Collection collection = (Collection)data;
               // The list and title are shown only for non-empty data: size 0 gives View.GONE (8)
               // for both, while size 5 gives View.VISIBLE (0).
               rankingList.setVisibility(!collection.isEmpty() ? 0 : 8);
               binding = fragment.binding;
               Intrinsics.checkNotNull(binding);
               View rankingTitle = binding.captionText;
               Intrinsics.checkNotNullExpressionValue(rankingTitle, "tvRankingTitle");
               rankingTitle.setVisibility(collection.isEmpty() ? 8 : 0);
               // Called after the ranking views are set, here and in the Error branch, so it runs
               // on the final ranking visibility.
               fragment.updateHomeContentState();
            } else if (cacheDataState instanceof Error) {
               ScreenBinding binding = fragment.binding;
               Intrinsics.checkNotNull(binding);
               View progress = (ProgressBar) binding.progressRanking;
               Intrinsics.checkNotNullExpressionValue(progress, "progressRanking");
               // Error shows the retry frame and retry text and hides the progress, list and
               // title, the reverse of the partial Loading layout.
               progress.setVisibility(8);
               binding = fragment.binding;
               Intrinsics.checkNotNull(binding);
               View btnRetry = binding.detailText;
               Intrinsics.checkNotNullExpressionValue(btnRetry, "btnRetryRanking");
               btnRetry.setVisibility(0);
               binding = fragment.binding;
               Intrinsics.checkNotNull(binding);
               View layoutRetry = (FrameLayout) binding.layoutRetryRanking;
               Intrinsics.checkNotNullExpressionValue(layoutRetry, "layoutRetryRanking");
               layoutRetry.setVisibility(0);
               binding = fragment.binding;
               Intrinsics.checkNotNull(binding);
               View rankingList = (RecyclerView) binding.rvRanking;
               Intrinsics.checkNotNullExpressionValue(rankingList, "rvRanking");
               rankingList.setVisibility(8);
               binding = fragment.binding;
               Intrinsics.checkNotNull(binding);
               View rankingTitle = binding.captionText;
               Intrinsics.checkNotNullExpressionValue(rankingTitle, "tvRankingTitle");
               rankingTitle.setVisibility(8);
               fragment.updateHomeContentState();
            } else if (!(cacheDataState instanceof EmptyState)) {
               throw new NoWhenBranchMatchedException();
            }

            return Unit.INSTANCE;
         }
      }
   }
}
