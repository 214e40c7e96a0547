/*
 * Shows one category of Ellatia items in a two-column grid of card items. onCreate picks the
 * category from the arg_category argument, onCreateView builds the ScreenBinding, and
 * onViewCreated sets up the title, adapter, grid and buttons before calling loadCategory.
 * loadCategory shows cached items or the loading state at once, then launches a CategoryLoader
 * tied to the view lifecycle. renderState switches between the loading, list and empty views for
 * each LoadState. binding exists only between onCreateView and onDestroyView, and renderState does
 * nothing outside that span.
 */
package app.home2;

import androidx.core.view.ViewCompat;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.CacheRepository;


import com.airbnb.lottie.LottieAnimationView;

import app.player.ui.ActionDispatcher;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import net.ellazo.EllatiaRepository;

import app.animation.GridSpacingItemDecoration;


import insets.InsetsListener;

import kotlin.jvm.internal.Intrinsics;

import app.ui3.ButtonRowBinding;
import app.ui3.ResourceHolder;

import app.ui3.ScreenBinding;

import app.state.EmptyState;
import app.state.Error;
import app.state.LoadState;
import app.state.LoadingState;
import app.state.SuccessState;


import consent.ViewBinder;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;

public final class CategoryFragment extends Fragment {
    /**
     * Null before onCreateView and after onDestroyView; renderState checks it, while the other
     * methods assume it is set.
     */
    public ScreenBinding binding;
    /**
     * Created in onViewCreated; renderState on a SuccessState throws if it is still unset.
     */
    public RankingAdapter adapter;
    /**
     * Set in onCreate and never null afterwards; earlier reads throw through
     * throwUninitializedPropertyAccessException.
     */
    public CategoryType category;
    public final EllatiaRepository repository = new EllatiaRepository();

    // Shows the cached list first (or the loading state) and then refreshes it in the background.
    public final void loadCategory() {
        List list;
        CategoryType categoryType = this.category;
        if (categoryType == null) {
            Intrinsics.throwUninitializedPropertyAccessException("category");
            throw null;
        }
        // The category's ordinal chooses the cache key; an ordinal outside 0 to 2 throws
        // UnexpectedCaseException.
        switch (categoryType.ordinal()) {
            case 0:
                list = CacheRepository.getList("cache_category_recommend");
                break;
            case 1:
                list = CacheRepository.getList("cache_category_hot");
                break;
            case 2:
                list = CacheRepository.getList("cache_category_new");
                break;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
        // A null list means nothing is cached; a non-null one, even an empty one, is shown as a
        // success, so an empty cache shows the empty view right away.
        if (list != null) {
            renderState(new SuccessState(kotlin.collections.CollectionsKt.toMutableList((java.util.Collection) list)));
        } else {
            renderState(LoadingState.INSTANCE);
        }
        // getViewLifecycleOwner throws when no view exists, so loadCategory may only run between
        // onCreateView and onDestroyView; onViewCreated and the retry button both call it inside
        // that span.
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
        // The cached list, possibly null, is passed to the CategoryLoader together with this
        // fragment; the launch uses a value that Y_2.e derives from the view lifecycle owner.
        List initialList = list;
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (scope, continuation) -> CategoryListLoaderKt.categoryListLoader(this, initialList, (Continuation) continuation));
    }

    /**
     * Maps a LoadState to which of the loading view, the list and the empty view is shown; without
     * a binding, after the view is destroyed, the call is ignored.
     */
    public final void renderState(LoadState loadState) {
        ScreenBinding screenBinding = this.binding;
        if (screenBinding != null) {
            boolean isLoading = loadState instanceof LoadingState;
            ButtonRowBinding emptyBinding = (ButtonRowBinding) screenBinding.emptyView;
            ResourceHolder loadingBinding = (ResourceHolder) screenBinding.loadingView;
            LottieAnimationView lottieAnimationView = (LottieAnimationView) loadingBinding.secondary;
            ConstraintLayout constraintLayout = (ConstraintLayout) loadingBinding.primary;
            RecyclerView recyclerView = (RecyclerView) screenBinding.recyclerView;
            View emptyView = emptyBinding.linearLayout;
            // Loading shows only the loading container and calls e on the animation; the list and
            // the empty view are set to GONE.
            if (isLoading) {
                constraintLayout.setVisibility(0);
                lottieAnimationView.playAnimation();
                recyclerView.setVisibility(8);
                emptyView.setVisibility(8);
                return;
            }
            TextView messageText = emptyBinding.textView;
            if (loadState instanceof SuccessState) {
                ListAdapter listAdapter = this.adapter;
                if (listAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                Object items = ((SuccessState) loadState).data;
                listAdapter.submitList(kotlin.collections.CollectionsKt.toList((Iterable) items));
                lottieAnimationView.cancelAnimation();
                constraintLayout.setVisibility(8);
                // The list and the empty view are exclusive: three items give the list VISIBLE and
                // the empty view GONE, and zero items give the reverse; the empty message is set
                // either way.
                boolean isEmpty = ((Collection) items).isEmpty();
                int visibility = 8;
                recyclerView.setVisibility(isEmpty ^ true ? 0 : 8);
                boolean listIsEmpty = ((List) items).isEmpty();
                if (listIsEmpty) {
                    visibility = 0;
                }
                emptyView.setVisibility(visibility);
                messageText.setText(getString(2131952171));
                return;
            }
            // Errors reuse the empty view with a different message, so its retry button also
            // serves after a failed load.
            if (loadState instanceof Error) {
                lottieAnimationView.cancelAnimation();
                constraintLayout.setVisibility(8);
                recyclerView.setVisibility(8);
                emptyView.setVisibility(0);
                messageText.setText(getString(2131951703));
                return;
            }
            // EmptyState leaves every view as it is; any other LoadState type throws
            // UnexpectedCaseException.
            if (!(loadState instanceof EmptyState)) {
                throw new kotlin.NoWhenBranchMatchedException();
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        CategoryType.Companion companion = CategoryType.Companion;
        BaseBundle arguments = getArguments();
        // Missing arguments or a missing key give null, which lowerValue keeps and which matches
        // neither name.
        String value = arguments != null ? arguments.getString("arg_category") : null;
        companion.getClass();
        String lowerValue = null;
        if (value != null) {
            // Lower-cased with Locale.ROOT so the match does not depend on the device locale; for
            // example "HOT" becomes "hot" and selects HOT.
            lowerValue = value.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerValue, "toLowerCase(...)");
        }
        // Anything other than "hot" or "new" falls back to the recommended category.
        CategoryType categoryType = CategoryType.HOT;
        if (!Intrinsics.areEqual(lowerValue, "hot")) {
            categoryType = CategoryType.NEW;
            if (!Intrinsics.areEqual(lowerValue, "new")) {
                categoryType = CategoryType.RECOMMEND;
            }
        }
        this.category = categoryType;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated without attaching; the fragment framework adds the returned view to the
        // container.
        View rootView = layoutInflater.inflate(2131558525, viewGroup, false);
        // Same scheme as the adapter's holders: missingId names the view being looked up, so the
        // exception at the end reports the first absent one.
        int missingId = 2131362122;
        View emptyView = ViewBinder.findView(2131362122, rootView);
        if (emptyView != null) {
            ButtonRowBinding buttonRowBinding = ButtonRowBinding.bind(emptyView);
            missingId = 2131362311;
            ImageView imageView = (ImageView) ViewBinder.findView(2131362311, rootView);
            if (imageView != null) {
                missingId = 2131362412;
                View loadingView = ViewBinder.findView(2131362412, rootView);
                if (loadingView != null) {
                    ResourceHolder resourceHolder = ResourceHolder.bind(loadingView);
                    missingId = 2131362613;
                    RecyclerView recyclerView = (RecyclerView) ViewBinder.findView(2131362613, rootView);
                    if (recyclerView != null) {
                        missingId = 2131362631;
                        RelativeLayout relativeLayout = (RelativeLayout) ViewBinder.findView(2131362631, rootView);
                        if (relativeLayout != null) {
                            missingId = 2131362896;
                            TextView textView = (TextView) ViewBinder.findView(2131362896, rootView);
                            if (textView != null) {
                                ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                                this.binding = new ScreenBinding(constraintLayout, buttonRowBinding, imageView, resourceHolder, recyclerView, relativeLayout, textView, 5);
                                Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
                                return constraintLayout;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the view hierarchy while the fragment itself lives on, and
        // makes any later renderState call a no-op.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        String string;
        Intrinsics.checkNotNullParameter(view, "view");
        // binding must have been set by onCreateView; checkNotNull throws otherwise.
        Intrinsics.checkNotNull(this.binding);
        CategoryType categoryType = this.category;
        if (categoryType == null) {
            Intrinsics.throwUninitializedPropertyAccessException("category");
            throw null;
        }
        // The title resource follows the same ordinal mapping as the cache keys in loadCategory.
        int ordinal = categoryType.ordinal();
        if (ordinal == 0) {
            string = getString(2131951959);
        } else if (ordinal == 1) {
            string = getString(2131951990);
        } else {
            if (ordinal != 2) {
                throw new kotlin.NoWhenBranchMatchedException();
            }
            string = getString(2131951618);
        }
        ((TextView) this.binding.titleText).setText(string);
        // Variant 2 gives the card layout, and because it is 2 the ActionDispatcher is stored
        // without the o9.i cast.
        this.adapter = new RankingAdapter(new ActionDispatcher(24, this), 2);
        Intrinsics.checkNotNull(this.binding);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 2);
        ((RecyclerView) this.binding.recyclerView).setLayoutManager(gridLayoutManager);
        Intrinsics.checkNotNull(this.binding);
        RankingAdapter rankingAdapter = this.adapter;
        if (rankingAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        ((RecyclerView) this.binding.recyclerView).setAdapter(rankingAdapter);
        Intrinsics.checkNotNull(this.binding);
        ((RecyclerView) this.binding.recyclerView).addItemDecoration(new GridSpacingItemDecoration(2, (int) (getResources().getDisplayMetrics().density * 12)));
        Intrinsics.checkNotNull(this.binding);
        // The list's bottom padding is read here, once, and handed to the InsetsListener that
        // I_2.c attaches to the root.
        int paddingBottom = ((RecyclerView) this.binding.recyclerView).getPaddingBottom();
        Intrinsics.checkNotNull(this.binding);
        InsetsListener insetsListener = new InsetsListener(this, paddingBottom, 3);
        ViewCompat.setOnApplyWindowInsetsListener((ConstraintLayout) this.binding.root, insetsListener);
        Intrinsics.checkNotNull(this.binding);
        ((ImageView) this.binding.backButton).setOnClickListener(new ActionClickListener(this, 0));
        Intrinsics.checkNotNull(this.binding);
        ((ButtonRowBinding) this.binding.emptyView).button.setOnClickListener(new ActionClickListener(this, 1));
        // Called last so that the binding, adapter and listeners are all in place when renderState
        // first runs.
        loadCategory();
    }
}
