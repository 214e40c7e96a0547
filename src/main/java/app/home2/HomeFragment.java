/*
 * Drives a home screen made of four ellatia lists (recommend, hot, new, ranking) whose load states
 * come from a lazily created EllatiaCacheViewModel. onCreateView binds every required view into a
 * ScreenBinding, and onViewCreated wires four RankingAdapters, click listeners and two coroutines
 * started in the view lifecycle scope. Each list's LoadState is passed to handleListState, which
 * updates that section's own progress, error text and list. It then calls updateHomeContentState
 * to recompute the screen-wide loading overlay, empty or error block and ranking section from all
 * four states together. The binding field is shared by every method and only exists between
 * onCreateView and onDestroyView.
 */
package app.home2;

import androidx.lifecycle.ViewModelLazy;
import app.account.AccountViewModel;
import app.cache.SessionCache;
import app.home.EllatiaCacheViewModel;
import app.player.ui.ValueSupplier;
import app.ui3.ButtonRowBinding;
import app.ui3.ResourceHolder;
import app.ui3.ScreenBinding;
import com.fenvaro.ellatia.R;
import com.fenvaro.ellatia.entity.Ellatia;
import com.fenvaro.ellatia.ui.play.PlayActivity;
import consent.ViewBinder;
import com.bumptech.glide.MiscHelpers;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.state.EmptyState;
import app.state.Error;
import app.state.LoadState;
import app.state.LoadingState;
import app.state.SuccessState;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class HomeFragment extends Fragment {

    /**
     * Resolved lazily through LazyViewModel from an AccountViewModel class reference; nothing
     * shown here reads it.
     */
    public final ViewModelLazy ellatiaViewModel;
    /**
     * Resolved lazily for EllatiaCacheViewModel; getHomeViewModel reads it, and its four LiveData
     * fields feed isAllLoading and updateHomeContentState.
     */
    public final ViewModelLazy homeViewModel;

    /**
     * Set in onCreateView and cleared in onDestroyView; every use goes through checkNotNull, so
     * touching the UI after the view is destroyed throws a NullPointerException instead of
     * updating stale views.
     */
    public ScreenBinding binding;
    /**
     * All four adapters are created in onViewCreated, each routing item clicks to openEllatia.
     */
    public RankingAdapter recommendAdapter;
    public RankingAdapter hotAdapter;
    public RankingAdapter newAdapter;
    public RankingAdapter rankingAdapter;

    public boolean initialized;

    /**
     * Both view models are only described here; LazyViewModel receives the class plus three
     * lambdas, and ActivityStoreLambda's second argument picks which behaviour each instance has.
     */
    public HomeFragment() {
        homeViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(EllatiaCacheViewModel.class), new ActivityStoreLambda(this, 0), new ActivityStoreLambda(this, 2), new ActivityStoreLambda(this, 1));
        ellatiaViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(AccountViewModel.class), new ActivityStoreLambda(this, 3), new ValueSupplier(13), new ActivityStoreLambda(this, 4));
    }

    /**
     * Applies one list's LoadState to that list's section views and, for Success and Error, also
     * refreshes the screen-wide state; EmptyState leaves everything unchanged, and any other state
     * type throws UnmatchedBranchException.
     */
    public static final void handleListState(HomeFragment homeFragment, LoadState state, RankingAdapter adapter, RecyclerView recyclerView, FrameLayout frameLayout,
                         ProgressBar progressBar, TextView errorText) {
        homeFragment.getClass();
        // A Loading state does not call updateHomeContentState, so the shared overlay is only
        // changed here when all four lists are loading at once.
        if (state instanceof LoadingState) {
            // When all four lists are loading, the per-section placeholder is hidden and the
            // full-screen loading overlay is shown instead (0 is View.VISIBLE, 8 is View.GONE), so
            // the user sees one spinner rather than four.
            if (homeFragment.isAllLoading()) {
                frameLayout.setVisibility(8);
                ScreenBinding binding2 = homeFragment.binding;
                Intrinsics.checkNotNull(binding2);
                ((ConstraintLayout) binding2.stateHolder.primary).setVisibility(0);
                ScreenBinding binding3 = homeFragment.binding;
                Intrinsics.checkNotNull(binding3);
                ((LottieAnimationView) binding3.stateHolder.secondary).playAnimation();
                ScreenBinding binding4 = homeFragment.binding;
                Intrinsics.checkNotNull(binding4);
                binding4.buttonRow.setVisibility(8);
                ScreenBinding binding5 = homeFragment.binding;
                Intrinsics.checkNotNull(binding5);
                binding5.contentBlock.root.setVisibility(8);
                return;
            }
            // At least one other list is not loading, so only this section shows its progress bar
            // inside frameLayout, with the error text and list hidden.
            progressBar.setVisibility(0);
            errorText.setVisibility(8);
            frameLayout.setVisibility(0);
            recyclerView.setVisibility(8);
            return;
        }
        // success.data is expected to be a non-null List; a null here would fail at data.size()
        // before any view changes.
        if (state instanceof SuccessState) {
            SuccessState success = (SuccessState) state;
            List data = (List) success.data;
            long startTime = System.currentTimeMillis();
            Log.d("cacheData", "handleListState: Success, data.size=" + data.size() + " | time=" + startTime);
            frameLayout.setVisibility(8);
            // A list built from data by CollectionUtils is submitted, not data itself.
            adapter.submitList(kotlin.collections.CollectionsKt.toList(data));
            // An empty success hides the row, leaving only the section title visible;
            // updateHomeContentState decides whether the whole screen counts as empty.
            recyclerView.setVisibility(data.isEmpty() ? 8 : 0);
            long updateStart = System.currentTimeMillis();
            // Recomputes the overlay, button row and empty block from all four states, so e.g. the
            // overlay disappears once the last loading list finishes; the elapsed milliseconds are
            // logged.
            homeFragment.updateHomeContentState();
            long updateCost = System.currentTimeMillis() - updateStart;
            Log.d("cacheData", "handleListState: updateHomeContentState done, cost=" + updateCost + "ms");
            return;
        }
        // Shows this section's error text in place of its list, then refreshes the screen-wide
        // state, which may switch to the "load failed" message if all four lists failed.
        if (state instanceof Error) {
            progressBar.setVisibility(8);
            errorText.setVisibility(0);
            frameLayout.setVisibility(0);
            recyclerView.setVisibility(8);
            homeFragment.updateHomeContentState();
            return;
        }
        if (!(state instanceof EmptyState)) {
            throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    /**
     * Click target for all four adapters: logs the ellatia id and its last episode index and
     * progress, then hands the activity and ellatia to e_2.t.
     */
    public static final void openEllatia(HomeFragment homeFragment, Ellatia ellatia) {
        homeFragment.getClass();
        Log.d("resumeTrace", "[HF→click] id=" + ellatia.getId()
                + " epIdx=" + ellatia.getUserEllatia().getLastEpisodeIndex()
                + " progress=" + ellatia.getUserEllatia().getLastEpisodeProgress());
        FragmentActivity activity = homeFragment.getActivity();
        // If the fragment is no longer attached, getActivity returns null and the click is
        // dropped.
        if (activity != null) {
            Ellatia activityEllatia = PlayActivity.pendingEllatia;
            MiscHelpers.openEllatia(activity, ellatia);
        }
    }

    /**
     * Inflates the layout and looks up every required child in a fixed order, building the
     * ScreenBinding only if all are found; otherwise it throws naming the first missing id.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_home2, container, false);
        // viewId always holds the id currently being looked up, so when a lookup returns null the
        // nesting unwinds with viewId still naming that view; e.g. a missing detailText yields
        // "Missing required view with ID: " plus the resource name of R.id.detailText.
        int viewId = R.id.captionText;
        TextView captionText = (TextView) ViewBinder.findChildView(R.id.captionText, view);
        if (captionText != null) {
            viewId = R.id.detailText;
            TextView detailText = (TextView) ViewBinder.findChildView(R.id.detailText, view);
            if (detailText != null) {
                viewId = R.id.footerText;
                TextView footerText = (TextView) ViewBinder.findChildView(R.id.footerText, view);
                if (footerText != null) {
                    viewId = R.id.headerText;
                    TextView headerText = (TextView) ViewBinder.findChildView(R.id.headerText, view);
                    if (headerText != null) {
                        viewId = R.id.meterHub;
                        LinearLayout meterHub = (LinearLayout) ViewBinder.findChildView(R.id.meterHub, view);
                        if (meterHub != null) {
                            viewId = R.id.slotSix;
                            View slotSix = ViewBinder.findChildView(R.id.slotSix, view);
                            if (slotSix != null) {
                                // The slotSix child is wrapped in its own ButtonRowBinding rather
                                // than stored as a plain view.
                                ButtonRowBinding buttonRow = ButtonRowBinding.bind(slotSix);
                                viewId = R.id.statusBadge;
                                AppCompatEditText statusBadge = (AppCompatEditText) ViewBinder.findChildView(R.id.statusBadge, view);
                                if (statusBadge != null) {
                                    viewId = R.id.subtitleText;
                                    AppCompatImageView subtitleText = (AppCompatImageView) ViewBinder.findChildView(R.id.subtitleText, view);
                                    if (subtitleText != null) {
                                        viewId = R.id.titleText;
                                        LinearLayout titleText = (LinearLayout) ViewBinder.findChildView(R.id.titleText, view);
                                        if (titleText != null) {
                                            viewId = R.id.trackBox;
                                            LinearLayout trackBox = (LinearLayout) ViewBinder.findChildView(R.id.trackBox, view);
                                            if (trackBox != null) {
                                                viewId = R.id.trackEighth;
                                                LinearLayout trackEighth = (LinearLayout) ViewBinder.findChildView(R.id.trackEighth, view);
                                                if (trackEighth != null) {
                                                    viewId = R.id.trackFifth;
                                                    FrameLayout trackFifth = (FrameLayout) ViewBinder.findChildView(R.id.trackFifth, view);
                                                    if (trackFifth != null) {
                                                        viewId = R.id.trackFourth;
                                                        FrameLayout trackFourth = (FrameLayout) ViewBinder.findChildView(R.id.trackFourth, view);
                                                        if (trackFourth != null) {
                                                            viewId = R.id.trackSeventh;
                                                            FrameLayout trackSeventh = (FrameLayout) ViewBinder.findChildView(R.id.trackSeventh, view);
                                                            if (trackSeventh != null) {
                                                                viewId = R.id.trackSixth;
                                                                FrameLayout trackSixth = (FrameLayout) ViewBinder.findChildView(R.id.trackSixth, view);
                                                                if (trackSixth != null) {
                                                                    viewId = R.id.trackStatusRow;
                                                                    View trackStatusRow = ViewBinder.findChildView(R.id.trackStatusRow, view);
                                                                    if (trackStatusRow != null) {
                                                                        // trackStatusRow is wrapped in a ResourceHolder
                                                                        // whose primary and secondary views are used as the
                                                                        // loading overlay and its animation.
                                                                        ResourceHolder stateHolder = ResourceHolder.bind(trackStatusRow);
                                                                        viewId = R.id.trackTenth;
                                                                        ProgressBar trackTenth = (ProgressBar) ViewBinder.findChildView(R.id.trackTenth, view);
                                                                        if (trackTenth != null) {
                                                                            viewId = R.id.trackThird;
                                                                            ProgressBar trackThird = (ProgressBar) ViewBinder.findChildView(R.id.trackThird, view);
                                                                            if (trackThird != null) {
                                                                                viewId = R.id.trackVolumeBar;
                                                                                ProgressBar trackVolumeBar = (ProgressBar) ViewBinder.findChildView(R.id.trackVolumeBar, view);
                                                                                if (trackVolumeBar != null) {
                                                                                    viewId = R.id.trackWorker;
                                                                                    ProgressBar trackWorker = (ProgressBar) ViewBinder.findChildView(R.id.trackWorker, view);
                                                                                    if (trackWorker != null) {
                                                                                        viewId = R.id.windowEighth;
                                                                                        RecyclerView windowEighth = (RecyclerView) ViewBinder.findChildView(R.id.windowEighth, view);
                                                                                        if (windowEighth != null) {
                                                                                            viewId = R.id.windowFifth;
                                                                                            RecyclerView windowFifth = (RecyclerView) ViewBinder.findChildView(R.id.windowFifth, view);
                                                                                            if (windowFifth != null) {
                                                                                                viewId = R.id.windowSeventh;
                                                                                                RecyclerView windowSeventh = (RecyclerView) ViewBinder.findChildView(R.id.windowSeventh, view);
                                                                                                if (windowSeventh != null) {
                                                                                                viewId = R.id.windowSixth;
                                                                                                RecyclerView windowSixth = (RecyclerView) ViewBinder.findChildView(R.id.windowSixth, view);
                                                                                                if (windowSixth != null) {
                                                                                                viewId = R.id.workerHost;
                                                                                                // only checked for presence, not kept in the binding
                                                                                                NestedScrollView workerHost = (NestedScrollView) ViewBinder.findChildView(R.id.workerHost, view);
                                                                                                if (workerHost != null) {
                                                                                                viewId = R.id.zeroState;
                                                                                                TextView zeroState = (TextView) ViewBinder.findChildView(R.id.zeroState, view);
                                                                                                if (zeroState != null) {
                                                                                                // The inflated root must be a ConstraintLayout; the
                                                                                                // binding stores it as root and it is returned as
                                                                                                // the fragment's view.
                                                                                                ConstraintLayout root = (ConstraintLayout) view;
                                                                                                binding = new ScreenBinding(root, captionText, detailText, footerText, headerText,
                                                                                                        meterHub, buttonRow, statusBadge, subtitleText, titleText, trackBox, trackEighth, trackFifth, trackFourth,
                                                                                                        trackSeventh, trackSixth, stateHolder, trackTenth, trackThird, trackVolumeBar, trackWorker, windowEighth,
                                                                                                        windowFifth, windowSeventh, windowSixth, zeroState);
                                                                                                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                                                                                return root;
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding here lets the views be released; later calls to handleListState or
        // updateHomeContentState would fail at checkNotNull, which is why the collectors run in
        // the view lifecycle scope.
        binding = null;
    }

    /**
     * Sets up the four lists, starts collection, shows the loading overlay, attaches click
     * listeners, then starts a second collector; binding must already be set by onCreateView.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // the last argument of each reference selects its variant
        recommendAdapter = new RankingAdapter((Function1<Ellatia, Unit>) item -> { openEllatia(this, item); return Unit.INSTANCE; }, 1);
        hotAdapter = new RankingAdapter((Function1<Ellatia, Unit>) item -> { openEllatia(this, item); return Unit.INSTANCE; }, 1);
        newAdapter = new RankingAdapter((Function1<Ellatia, Unit>) item -> { openEllatia(this, item); return Unit.INSTANCE; }, 1);
        rankingAdapter = new RankingAdapter((Function1<Ellatia, Unit>) item -> { openEllatia(this, item); return Unit.INSTANCE; });
        // The recommend, hot and new rows share this pool so their item views can be reused across
        // rows; the ranking list in windowEighth is not given it.
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        ScreenBinding binding2 = binding;
        Intrinsics.checkNotNull(binding2);
        // The returned context is not used; the call still throws IllegalStateException if the
        // fragment is not attached.
        requireContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), 0, false);
        ((RecyclerView) binding2.windowSeventh).setLayoutManager(layoutManager);
        ScreenBinding binding3 = binding;
        Intrinsics.checkNotNull(binding3);
        ((RecyclerView) binding3.windowSeventh).setHasFixedSize(true);
        ScreenBinding binding4 = binding;
        Intrinsics.checkNotNull(binding4);
        ((RecyclerView) binding4.windowSeventh).setNestedScrollingEnabled(false);
        ScreenBinding binding5 = binding;
        Intrinsics.checkNotNull(binding5);
        ((RecyclerView) binding5.windowSeventh).setRecycledViewPool(recycledViewPool);
        ScreenBinding binding6 = binding;
        Intrinsics.checkNotNull(binding6);
        RankingAdapter recommend = recommendAdapter;
        if (recommend == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recommendAdapter");
            throw null;
        }
        ((RecyclerView) binding6.windowSeventh).setAdapter(recommend);
        ScreenBinding binding7 = binding;
        Intrinsics.checkNotNull(binding7);
        requireContext();
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(requireContext(), 0, false);
        binding7.windowSixth.setLayoutManager(layoutManager2);
        ScreenBinding binding8 = binding;
        Intrinsics.checkNotNull(binding8);
        binding8.windowSixth.setHasFixedSize(true);
        ScreenBinding binding9 = binding;
        Intrinsics.checkNotNull(binding9);
        binding9.windowSixth.setNestedScrollingEnabled(false);
        ScreenBinding binding10 = binding;
        Intrinsics.checkNotNull(binding10);
        binding10.windowSixth.setRecycledViewPool(recycledViewPool);
        ScreenBinding binding11 = binding;
        Intrinsics.checkNotNull(binding11);
        RankingAdapter adapter = hotAdapter;
        if (adapter != null) {
            binding11.windowSixth.setAdapter(adapter);
            ScreenBinding binding12 = binding;
            Intrinsics.checkNotNull(binding12);
            requireContext();
            LinearLayoutManager layoutManager3 = new LinearLayoutManager(requireContext(), 0, false);
            ((RecyclerView) binding12.windowFifth).setLayoutManager(layoutManager3);
            ScreenBinding binding13 = binding;
            Intrinsics.checkNotNull(binding13);
            ((RecyclerView) binding13.windowFifth).setHasFixedSize(true);
            ScreenBinding binding14 = binding;
            Intrinsics.checkNotNull(binding14);
            ((RecyclerView) binding14.windowFifth).setNestedScrollingEnabled(false);
            ScreenBinding binding15 = binding;
            Intrinsics.checkNotNull(binding15);
            ((RecyclerView) binding15.windowFifth).setRecycledViewPool(recycledViewPool);
            ScreenBinding binding16 = binding;
            Intrinsics.checkNotNull(binding16);
            RankingAdapter newAdapterPrivate = newAdapter;
            if (newAdapterPrivate != null) {
                ((RecyclerView) binding16.windowFifth).setAdapter(newAdapterPrivate);
                ScreenBinding binding17 = binding;
                Intrinsics.checkNotNull(binding17);
                requireContext();
                // Unlike the three rows above, the ranking list uses the no-argument
                // LinearLayoutManager constructor.
                LinearLayoutManager layoutManager4 = new LinearLayoutManager(requireContext());
                ((RecyclerView) binding17.windowEighth).setLayoutManager(layoutManager4);
                ScreenBinding binding18 = binding;
                Intrinsics.checkNotNull(binding18);
                ((RecyclerView) binding18.windowEighth).setHasFixedSize(true);
                ScreenBinding binding19 = binding;
                Intrinsics.checkNotNull(binding19);
                RankingAdapter rankingAdapter1 = rankingAdapter;
                if (rankingAdapter1 != null) {
                    ((RecyclerView) binding19.windowEighth).setAdapter(rankingAdapter1);
                    LifecycleOwner owner = getViewLifecycleOwner();
                    Intrinsics.checkNotNullExpressionValue(owner, "getViewLifecycleOwner(...)");
                    // Launched in the view lifecycle owner's scope, which the lifecycle library
                    // cancels when the view is destroyed, so collected states never reach a null
                    // binding.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (scope, c) -> ViewLifecycleCollectorKt.viewLifecycleCollector(this, (Continuation) c));
                    // Called after the first collector is running.
                    SessionCache.restoreFromCache();
                    Log.d("cacheData", "setWidget: 显示 loading | time=" + System.currentTimeMillis());
                    // Starts in the same full-screen loading layout as the all-loading branch of
                    // handleListState; updateHomeContentState hides the overlay once no list is
                    // loading.
                    ScreenBinding binding20 = binding;
                    Intrinsics.checkNotNull(binding20);
                    ((ConstraintLayout) binding20.stateHolder.primary).setVisibility(0);
                    ScreenBinding binding21 = binding;
                    Intrinsics.checkNotNull(binding21);
                    ((LottieAnimationView) binding21.stateHolder.secondary).playAnimation();
                    ScreenBinding binding22 = binding;
                    Intrinsics.checkNotNull(binding22);
                    binding22.buttonRow.setVisibility(8);
                    ScreenBinding binding23 = binding;
                    Intrinsics.checkNotNull(binding23);
                    binding23.contentBlock.root.setVisibility(8);
                    ScreenBinding binding24 = binding;
                    Intrinsics.checkNotNull(binding24);
                    // Each FragmentClickListener gets this fragment and an index, 0 to 9, that
                    // selects which action a click runs.
                    binding24.statusBadge.setOnClickListener(new FragmentClickListener(this, 1));
                    ScreenBinding binding25 = binding;
                    Intrinsics.checkNotNull(binding25);
                    binding25.trackBox.setOnClickListener(new FragmentClickListener(this, 2));
                    ScreenBinding binding26 = binding;
                    Intrinsics.checkNotNull(binding26);
                    binding26.trackTenth.setOnClickListener(new FragmentClickListener(this, 3));
                    ScreenBinding binding27 = binding;
                    Intrinsics.checkNotNull(binding27);
                    binding27.trackFifth.setOnClickListener(new FragmentClickListener(this, 4));
                    ScreenBinding binding28 = binding;
                    Intrinsics.checkNotNull(binding28);
                    binding28.contentBlock.actionButton.setOnClickListener(new FragmentClickListener(this, 5));
                    ScreenBinding binding29 = binding;
                    Intrinsics.checkNotNull(binding29);
                    binding29.trackSeventh.setOnClickListener(new FragmentClickListener(this, 6));
                    ScreenBinding binding30 = binding;
                    Intrinsics.checkNotNull(binding30);
                    binding30.footerText.setOnClickListener(new FragmentClickListener(this, 7));
                    ScreenBinding binding31 = binding;
                    Intrinsics.checkNotNull(binding31);
                    binding31.trackStatusRow.setOnClickListener(new FragmentClickListener(this, 8));
                    ScreenBinding binding32 = binding;
                    Intrinsics.checkNotNull(binding32);
                    binding32.trackVolumeBar.setOnClickListener(new FragmentClickListener(this, 9));
                    ScreenBinding binding33 = binding;
                    Intrinsics.checkNotNull(binding33);
                    binding33.workerHost.setOnClickListener(new FragmentClickListener(this, 0));
                    LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
                    Intrinsics.checkNotNullExpressionValue(lifecycleOwner, "getViewLifecycleOwner(...)");
                    // A second collection coroutine, also bound to the view lifecycle scope.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(lifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (scope, c) -> StartedCollectorKt.startedCollector(this, (Continuation) c));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("rankingAdapter");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("newAdapter");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("hotAdapter");
        throw null;
    }

    /**
     * Each call goes through LazyViewModel.getValue; the view model is created on first access.
     */
    public final EllatiaCacheViewModel getHomeViewModel() {
        return (EllatiaCacheViewModel) homeViewModel.getValue();
    }

    /**
     * True only when all four lists are in LoadingState; updateHomeContentState instead treats any
     * single loading list as loading.
     */
    public final boolean isAllLoading() {
        return getHomeViewModel().recommendPlayletsLive.getValue() instanceof LoadingState && getHomeViewModel().hotPlayletsLive.getValue() instanceof LoadingState && getHomeViewModel().newPlayletsLive.getValue() instanceof LoadingState && getHomeViewModel().rankingPlayletsLive.getValue() instanceof LoadingState;
    }

    /**
     * Builds a CategoryFragment whose "arg_category" argument is the listener's category string
     * and hands it to an a_2 made from the parent fragment manager, targeting the
     * android.R.id.content container.
     */
    public final void openCategory(CategoryType category) {
        FragmentManager fm = getParentFragmentManager();
        androidx.fragment.app.FragmentTransaction tx = fm.beginTransaction();
        tx.setReorderingAllowed(true);
        CategoryFragment frag = new CategoryFragment();
        Bundle args = new Bundle();
        args.putString("arg_category", category.category);
        frag.setArguments(args);
        tx.add(android.R.id.content, frag, null);
        tx.addToBackStack(null);
        tx.commit();
    }

    /**
     * Derives the screen-wide layout from all four LoadStates; called after every Success or Error
     * in handleListState.
     */
    public final void updateHomeContentState() {
        LoadState recommendS = (LoadState) getHomeViewModel().recommendPlayletsLive.getValue();
        LoadState hotS = (LoadState) getHomeViewModel().hotPlayletsLive.getValue();
        LoadState newS = (LoadState) getHomeViewModel().newPlayletsLive.getValue();
        LoadState rankingS = (LoadState) getHomeViewModel().rankingPlayletsLive.getValue();
        // Any single list still loading keeps the overlay up and hides both the button row and the
        // empty block.
        boolean isLoading = (recommendS instanceof LoadingState) || (hotS instanceof LoadingState) || (newS instanceof LoadingState) || (rankingS instanceof LoadingState);
        SuccessState successRecommend = recommendS instanceof SuccessState ? (SuccessState) recommendS : null;
        SuccessState successHot = hotS instanceof SuccessState ? (SuccessState) hotS : null;
        SuccessState successNew = newS instanceof SuccessState ? (SuccessState) newS : null;
        SuccessState successRanking = rankingS instanceof SuccessState ? (SuccessState) rankingS : null;
        // hasData is true if at least one list finished with a non-null, non-empty List; e.g.
        // recommend Success with 3 items and the other three Error gives hasData true and allError
        // false.
        boolean hasData = (successRecommend != null && successRecommend.data != null && !((List) successRecommend.data).isEmpty())
                || (successHot != null && successHot.data != null && !((List) successHot.data).isEmpty())
                || (successNew != null && successNew.data != null && !((List) successNew.data).isEmpty())
                || (successRanking != null && successRanking.data != null && !((List) successRanking.data).isEmpty());
        // allError needs all four lists in Error; one empty Success among three errors makes it
        // false, so the message becomes "no data" rather than "load failed".
        boolean allError = (recommendS instanceof Error) && (hotS instanceof Error) && (newS instanceof Error) && (rankingS instanceof Error);
        Log.d("cacheData", "updateHomeContentState: isLoading=" + isLoading + ", hasData=" + hasData + " | time=" + System.currentTimeMillis());
        // The animation's b() runs only once nothing is loading; while anything loads it is left
        // as started by e().
        if (!isLoading) {
            ScreenBinding binding2 = binding;
            Intrinsics.checkNotNull(binding2);
            ((LottieAnimationView) binding2.stateHolder.secondary).cancelAnimation();
        }
        ScreenBinding binding3 = binding;
        Intrinsics.checkNotNull(binding3);
        ((ConstraintLayout) binding3.stateHolder.primary).setVisibility(isLoading ? 0 : 8);
        ScreenBinding binding4 = binding;
        Intrinsics.checkNotNull(binding4);
        // Example: no list loading and recommend with 3 items shows the button row; all lists
        // empty or failed hides it.
        binding4.buttonRow.setVisibility((isLoading || !hasData) ? 8 : 0);
        ScreenBinding binding5 = binding;
        Intrinsics.checkNotNull(binding5);
        // The empty or error block is shown exactly when nothing is loading and no list has items,
        // i.e. the reverse of the button row whenever isLoading is false.
        binding5.contentBlock.root.setVisibility(isLoading || hasData ? 8 : 0);
        ScreenBinding binding6 = binding;
        Intrinsics.checkNotNull(binding6);
        // The caption and ranking list depend only on the ranking state: they show when it
        // succeeded with items, even if the other three lists are empty.
        binding6.captionText.setVisibility((isLoading || successRanking == null || successRanking.data == null || ((List) successRanking.data).isEmpty()) ? 8 : 0);
        ScreenBinding binding7 = binding;
        Intrinsics.checkNotNull(binding7);
        binding7.windowEighth.setVisibility((isLoading || successRanking == null || successRanking.data == null || ((List) successRanking.data).isEmpty()) ? 8 : 0);
        ScreenBinding binding8 = binding;
        Intrinsics.checkNotNull(binding8);
        // The text is set on every call even while the block is hidden, so it is already correct
        // when the block appears.
        binding8.contentBlock.titleText.setText(allError ? getString(R.string.load_failed) : getString(R.string.no_data));
    }
}
