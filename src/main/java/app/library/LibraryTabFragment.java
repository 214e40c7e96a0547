/*
 * Fragment for one library tab. It binds its layout by hand, then chooses a three-column grid with
 * EpisodeAdapter for the LIKE tab or a vertical list with EllatiaAdapter for every other tab.
 * Collector coroutines started in the view lifecycle scope read binding and the adapters directly
 * and call showLoading and showContent. binding exists only between onCreateView and
 * onDestroyView. The view model's initialized flag is shared with those collectors and decides the
 * overlay colour.
 */
package app.library;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import java.io.Serializable;

import com.fenvaro.ellatia.R;
import app.player.ui.StoreSupplier;
import app.player.ui.ValueSupplier;
import app.ui3.ResourceHolder;
import bindings.LibraryBinding;
import compat.ResourcesHelper;
import bindings.AppInstance;
import consent.ViewBinder;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import launcher.CoroutineLauncher;
import kotlin.LazyKt;
import runtime.Intrinsics;
import kotlin.reflect.KClass;
import runtime.Reflection;
import viewmodel.LazyViewModel;

public final class LibraryTabFragment extends Fragment {
    /**
     * Set in onCreateView and nulled in onDestroyView; every user asserts it non-null, so any
     * access outside the view's lifetime throws.
     */
    public LibraryBinding binding;
    /**
     * Built only for tab types other than LIKE, and null otherwise.
     */
    public EllatiaAdapter listAdapter;
    /**
     * Built only for the LIKE tab, and null otherwise.
     */
    public EpisodeAdapter likeAdapter;
    /**
     * Lazy holder for CollectionViewModel, assembled once in the constructor and resolved through
     * getValue.
     */
    public final LazyViewModel viewModel;
    /**
     * Assigned in onViewCreated from the arguments and never left null there, because the code
     * falls back to MY_LIST.
     */
    public TabType tabType;

    public LibraryTabFragment() {
        FragmentAction action = new FragmentAction(this, 0);
        ValueSupplier valueSupplier = new ValueSupplier(15);
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, action);
        KClass viewModelClass = Reflection.classOf(CollectionViewModel.class);
        // The store supplier and the extras supplier both read the same lazy owner value.
        StoreSupplier storeSupplier = new StoreSupplier(ownerLazy, 2);
        StoreSupplier extrasSupplier = new StoreSupplier(ownerLazy, 3);
        this.viewModel = new LazyViewModel(viewModelClass, storeSupplier, valueSupplier, extrasSupplier);
    }

    public final CollectionViewModel getViewModel() {
        return (CollectionViewModel) this.viewModel.getValue();
    }

    /**
     * Hides the loading overlay (8 is View.GONE) and calls b() on its animation view; collectors
     * call it when a success or error state arrives.
     */
    public static final void showLoading(LibraryTabFragment libraryFragment2) {
        LibraryBinding libraryBinding = libraryFragment2.binding;
        Intrinsics.assertNotNull(libraryBinding);
        FrameLayout loadingOverlay = (FrameLayout) libraryBinding.loadingOverlay;
        Intrinsics.assertExpressionNotNull(loadingOverlay, "loadingOverlay");
        loadingOverlay.setVisibility(8);
        LibraryBinding animationBinding = libraryFragment2.binding;
        Intrinsics.assertNotNull(animationBinding);
        ((LottieAnimationView) ((ResourceHolder) animationBinding.loadingView).animationView).cancelAnimation();
    }

    /**
     * Shows the overlay (0 is View.VISIBLE) over a visible list, hides the empty layout and calls
     * e() on the animation view; collectors call it for loading states.
     */
    public static final void showContent(LibraryTabFragment libraryFragment2) {
        int color;
        // While initialized is set, the overlay gets a colour resource as its background; once a
        // load has finished and cleared the flag, it gets 0, which is fully transparent.
        if (libraryFragment2.getViewModel().initialized) {
            LibraryBinding overlayBinding = libraryFragment2.binding;
            Intrinsics.assertNotNull(overlayBinding);
            LibraryBinding contextBinding = libraryFragment2.binding;
            Intrinsics.assertNotNull(contextBinding);
            Resources resources = ((FrameLayout) contextBinding.loadingOverlay).getContext().getResources();
            ThreadLocal threadLocal = ResourcesHelper.threadCache;
            // Passing a null theme resolves the colour resource without any theme attributes.
            color = resources.getColor(2131099854, null);
        } else {
            LibraryBinding overlayBinding = libraryFragment2.binding;
            Intrinsics.assertNotNull(overlayBinding);
            color = 0;
        }
        LibraryBinding colorBinding = libraryFragment2.binding;
        Intrinsics.assertNotNull(colorBinding);
        ((FrameLayout) colorBinding.loadingOverlay).setBackgroundColor(color);
        LibraryBinding overlayVisibleBinding = libraryFragment2.binding;
        Intrinsics.assertNotNull(overlayVisibleBinding);
        ((FrameLayout) overlayVisibleBinding.loadingOverlay).setVisibility(0);
        LibraryBinding animationBinding = libraryFragment2.binding;
        Intrinsics.assertNotNull(animationBinding);
        ((LottieAnimationView) ((ResourceHolder) animationBinding.loadingView).animationView).playAnimation();
        LibraryBinding emptyBinding = libraryFragment2.binding;
        Intrinsics.assertNotNull(emptyBinding);
        ((LinearLayout) ((AppInstance) emptyBinding.emptyLayout).container).setVisibility(8);
        LibraryBinding listBinding = libraryFragment2.binding;
        Intrinsics.assertNotNull(listBinding);
        ((RecyclerView) listBinding.recyclerView).setVisibility(0);
    }

    /**
     * Inflates the layout and looks up each required view in order, keeping in missingId or
     * missingChildId the id being searched for. The NullPointerException therefore names the first
     * view that is absent, and on success binding holds every view the collectors use.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.assertParameterNotNull(inflater, "inflater");
        View inflate = inflater.inflate(2131558513, container, false);
        int missingId = R.id.clearSelectionButton;
        AppCompatButton selectionButton = (AppCompatButton) ViewBinder.findView(R.id.clearSelectionButton, inflate);
        if (selectionButton != null) {
            missingId = R.id.emptyLayout;
            View emptyView = ViewBinder.findView(R.id.emptyLayout, inflate);
            if (emptyView != null) {
                // Children of the empty layout are searched inside emptyView, and a missing
                // child's name is resolved through emptyView's resources.
                int missingChildId = R.id.emptyActionButton;
                AppCompatButton emptyActionButton = (AppCompatButton) ViewBinder.findView(R.id.emptyActionButton, emptyView);
                if (emptyActionButton != null) {
                    missingChildId = R.id.emptyIcon;
                    // The icon is only checked for presence and is not kept in the binding.
                    if (((ImageView) ViewBinder.findView(R.id.emptyIcon, emptyView)) != null) {
                        missingChildId = R.id.emptyText;
                        TextView textView = (TextView) ViewBinder.findView(R.id.emptyText, emptyView);
                        if (textView != null) {
                            // Groups the empty layout's container, action button and message text,
                            // which the collectors reach as container, actionButton and
                            // messageView.
                            AppInstance appInstance = new AppInstance(24, (LinearLayout) emptyView, emptyActionButton, textView);
                            missingId = R.id.loadingView;
                            View loadingView = ViewBinder.findView(R.id.loadingView, inflate);
                            if (loadingView != null) {
                                ResourceHolder resourceHolder = ResourceHolder.bind(loadingView);
                                missingId = R.id.loadingOverlay;
                                FrameLayout frameLayout = (FrameLayout) ViewBinder.findView(R.id.loadingOverlay, inflate);
                                if (frameLayout != null) {
                                    missingId = R.id.rvContent;
                                    RecyclerView recyclerView = (RecyclerView) ViewBinder.findView(R.id.rvContent, inflate);
                                    if (recyclerView != null) {
                                        FrameLayout root = (FrameLayout) inflate;
                                        // binding is stored before returning so that
                                        // onViewCreated, which runs afterwards, can read it.
                                        this.binding = new LibraryBinding(root, selectionButton, appInstance, resourceHolder, frameLayout, recyclerView);
                                        Intrinsics.assertExpressionNotNull(root, "getRoot(...)");
                                        return root;
                                    }
                                }
                            }
                            // Reached when the loading view, the overlay or the list is missing;
                            // missingId holds whichever lookup failed.
                            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(emptyView.getResources().getResourceName(missingChildId)));
            }
        }
        // Reached when the selection button or the empty layout is missing; missingId still names
        // that lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the views; after this, any collector that still emits
        // fails its non-null assertion.
        this.binding = null;
    }

    /**
     * Chooses the layout manager and adapter from the tab type, starts that tab's collector, wires
     * the two buttons and starts the history collector. It relies on binding, which onCreateView
     * has already set.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        TabType tabType;
        Serializable serializable;
        Intrinsics.assertParameterNotNull(view, "view");
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing bundle, a missing key or a value of another type all lead to the MY_LIST
            // default below.
            serializable = arguments.getSerializable("tab_type");
        } else {
            serializable = null;
        }
        if (serializable instanceof TabType) {
            tabType = (TabType) serializable;
        } else {
            tabType = null;
        }
        if (tabType == null) {
            tabType = TabType.MY_LIST;
        }
        this.tabType = tabType;
        // Only LIKE gets the grid and EpisodeAdapter; all other types share the linear list and
        // EllatiaAdapter, which also receives the type.
        if (tabType == TabType.LIKE) {
            LibraryBinding libraryBinding = this.binding;
            Intrinsics.assertNotNull(libraryBinding);
            RecyclerView recyclerView = (RecyclerView) libraryBinding.recyclerView;
            requireContext();
            recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
            // Handler variants 0 and 1 serve the grid, and variants 2 and 3 serve the list adapter
            // below.
            EpisodeActionHandler primaryHandler = new EpisodeActionHandler(this, 0);
            EpisodeActionHandler secondaryHandler = new EpisodeActionHandler(this, 1);
            FragmentAction action = new FragmentAction(this, 1);
            this.likeAdapter = new EpisodeAdapter(primaryHandler, secondaryHandler, action);
            LibraryBinding adapterBinding = this.binding;
            Intrinsics.assertNotNull(adapterBinding);
            ((RecyclerView) adapterBinding.recyclerView).setAdapter(this.likeAdapter);
            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            Intrinsics.assertExpressionNotNull(viewLifecycleOwner, "getViewLifecycleOwner(...)");
            // Collectors are launched in the view lifecycle scope, so they stop together with the
            // view rather than the fragment.
            CoroutineLauncher.launchJob(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), null, new CollectLikeCoroutine(this, null), 3);
        } else {
            LibraryBinding libraryBinding = this.binding;
            Intrinsics.assertNotNull(libraryBinding);
            RecyclerView recyclerView = (RecyclerView) libraryBinding.recyclerView;
            requireContext();
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
            // tabType was assigned a non-null value just above, so the uninitialized-property
            // branch cannot be reached from this method.
            TabType type = this.tabType;
            if (type != null) {
                EpisodeActionHandler primaryHandler = new EpisodeActionHandler(this, 2);
                EpisodeActionHandler secondaryHandler = new EpisodeActionHandler(this, 3);
                FragmentAction action = new FragmentAction(this, 2);
                this.listAdapter = new EllatiaAdapter(type, primaryHandler, secondaryHandler, action);
                LibraryBinding adapterBinding = this.binding;
                Intrinsics.assertNotNull(adapterBinding);
                ((RecyclerView) adapterBinding.recyclerView).setAdapter(this.listAdapter);
                LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                Intrinsics.assertExpressionNotNull(viewLifecycleOwner, "getViewLifecycleOwner(...)");
                CoroutineLauncher.launchJob(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), null, new CollectListCoroutine(this, null), 3);
            } else {
                Intrinsics.throwUninitializedProperty("type");
                throw null;
            }
        }
        LibraryBinding emptyBinding = this.binding;
        Intrinsics.assertNotNull(emptyBinding);
        AppInstance appInstance = (AppInstance) emptyBinding.emptyLayout;
        // Variant 0 handles the empty layout's action button, which the error state shows, and
        // variant 1 handles the selection button.
        TypeActionClickListener emptyActionClickListener = new TypeActionClickListener(this, 0);
        AppCompatButton emptyActionButton = (AppCompatButton) appInstance.actionButton;
        emptyActionButton.setOnClickListener(emptyActionClickListener);
        LibraryBinding selectionBinding = this.binding;
        Intrinsics.assertNotNull(selectionBinding);
        TypeActionClickListener selectionClickListener = new TypeActionClickListener(this, 1);
        AppCompatButton selectionButton = (AppCompatButton) selectionBinding.selectionButton;
        selectionButton.setOnClickListener(selectionClickListener);
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.assertExpressionNotNull(viewLifecycleOwner, "getViewLifecycleOwner(...)");
        // Started for every tab type, after the tab-specific collector.
        CoroutineLauncher.launchJob(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), null, new CollectHistoryCoroutine(this, null), 3);
    }
}
