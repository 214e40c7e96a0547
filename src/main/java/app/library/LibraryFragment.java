/*
 * Shows the library as a pager of three tabs in the fixed order HISTORY, MY_LIST, LIKE, with a tab
 * strip, two header images and a selection bar holding a checkbox, an image and a label.
 * onCreateView inflates the layout into binding. onViewCreated wires the pager, tab strip, inset
 * listeners, click listeners, back handling, a page callback and state collection. onDestroyView
 * unregisters the page callback and clears binding, so binding and pageCallback are non-null only
 * between those calls.
 */
package app.library;

import kotlinx.coroutines.flow.MutableStateFlow;

import androidx.core.view.ViewCompat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.io.Serializable;
import java.util.List;
import java.util.WeakHashMap;

import launcher.CoroutineLauncher;

public final class LibraryFragment extends Fragment {
    /**
     * Holds the inflated views. It is set in onCreateView and cleared in onDestroyView, so it may
     * only be read while the view exists, and every use here is preceded by o9.j.b on it.
     */
    public c8.c_2 binding;
    public final kotlin.Lazy viewModelDelegate;
    public final MutableStateFlow selectedTab;
    public ViewPager2.OnPageChangeCallback pageCallback;

    public LibraryFragment() {
        app.player.ui.ValueSupplier factoryProducer = new app.player.ui.ValueSupplier(15);
        kotlin.jvm.functions.Function0 ownerProducer = () -> this;
        // The owner is wrapped in a lazy value, so nothing is resolved while the fragment is being
        // constructed. The store and extras producers both read through this same lazy owner.
        kotlin.Lazy ownerLazy = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, ownerProducer);
        kotlin.reflect.KClass viewModelClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CollectionViewModel.class);
        app.player.ui.StoreSupplier storeProducer = new app.player.ui.StoreSupplier(ownerLazy, 4);
        app.player.ui.StoreSupplier extrasProducer = new app.player.ui.StoreSupplier(ownerLazy, 5);
        this.viewModelDelegate = new androidx.lifecycle.ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
        // Starts at HISTORY, the same tab currentTab falls back to, until onViewCreated replaces
        // it with the pager's actual page.
        this.selectedTab = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(TabType.HISTORY);
    }

    /**
     * Maps the pager's current index onto the same tab order used to build the adapter, and any
     * index outside 0 to 2 yields HISTORY. For example index 1 gives MY_LIST, while -1 or 3 gives
     * HISTORY. It needs binding, so it only works while the view exists.
     */
    public final TabType currentTab() {
        List tabs = kotlin.collections.CollectionsKt.listOf(new TabType[]{TabType.HISTORY, TabType.MY_LIST, TabType.LIKE});
        c8.c_2 libraryBinding = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(libraryBinding);
        int currentItem = ((ViewPager2) libraryBinding.h).getCurrentItem();
        return (TabType) ((currentItem < 0 || currentItem >= tabs.size()) ? TabType.HISTORY : tabs.get(currentItem));
    }

    public final CollectionViewModel getViewModel() {
        return (CollectionViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View viewInflate = layoutInflater.inflate(2131558523, viewGroup, false);
        // missingId is advanced before each lookup, so when a required view is absent the
        // exception names exactly the id whose lookup failed.
        int missingId = 2131362311;
        ImageView imageView = (ImageView) P2.f_2.j(2131362311, viewInflate);
        if (imageView != null) {
            missingId = 2131362322;
            ImageView imageView2 = (ImageView) P2.f_2.j(2131362322, viewInflate);
            if (imageView2 != null) {
                missingId = 2131362359;
                View selectionBarView = P2.f_2.j(2131362359, viewInflate);
                if (selectionBarView != null) {
                    // The selection bar's children are searched inside the bar itself with their
                    // own id tracker, and a failure there is reported using the bar's resources.
                    int missingBarId = 2131362033;
                    CheckBox checkBox = (CheckBox) P2.f_2.j(2131362033, selectionBarView);
                    if (checkBox != null) {
                        missingBarId = 2131362312;
                        ImageView imageView3 = (ImageView) P2.f_2.j(2131362312, selectionBarView);
                        if (imageView3 != null) {
                            missingBarId = 2131362887;
                            TextView textView = (TextView) P2.f_2.j(2131362887, selectionBarView);
                            if (textView != null) {
                                P2.i selectionBarBinding = new P2.i((RelativeLayout) selectionBarView, checkBox, imageView3, textView);
                                missingId = 2131362631;
                                RelativeLayout relativeLayout = (RelativeLayout) P2.f_2.j(2131362631, viewInflate);
                                if (relativeLayout != null) {
                                    missingId = 2131362732;
                                    TabLayout tabLayout = (TabLayout) P2.f_2.j(2131362732, viewInflate);
                                    if (tabLayout != null) {
                                        missingId = 2131362914;
                                        ViewPager2 viewPager2 = (ViewPager2) P2.f_2.j(2131362914, viewInflate);
                                        if (viewPager2 != null) {
                                            RelativeLayout relativeLayout2 = (RelativeLayout) viewInflate;
                                            this.binding = new c8.c_2(relativeLayout2, imageView, imageView2, selectionBarBinding, relativeLayout, tabLayout, viewPager2, 4);
                                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(relativeLayout2, "getRoot(...)");
                                            return relativeLayout2;
                                        }
                                    }
                                }
                                throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(missingId)));
                            }
                        }
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(selectionBarView.getResources().getResourceName(missingBarId)));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The callback must be removed from the pager while binding is still reachable. Once
        // binding is cleared below, there is no handle left to unregister it.
        ViewPager2.OnPageChangeCallback pagerCallback = this.pageCallback;
        if (pagerCallback != null) {
            c8.c_2 libraryBinding = this.binding;
            kotlin.jvm.internal.Intrinsics.checkNotNull(libraryBinding);
            ((ViewPager2) libraryBinding.h).unregisterOnPageChangeCallback(pagerCallback);
        }
        this.pageCallback = null;
        // Dropping the binding releases the destroyed view tree while the fragment instance itself
        // may live on.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        CollectionViewModel libraryViewModel = getViewModel();
        // Both coroutines run on the view model's scope, not the view's, so they keep running
        // after this view is destroyed, and each new view creation launches another pair.
        CoroutineLauncher.launchJob(androidx.lifecycle.ViewModelKt.getViewModelScope(libraryViewModel), null, new EpisodeLoadCoroutine(libraryViewModel, null), 3);
        CoroutineLauncher.launchJob(androidx.lifecycle.ViewModelKt.getViewModelScope(libraryViewModel), null, new CacheWarmupJob(libraryViewModel, null), 3);
        c8.c_2 libraryBinding = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(libraryBinding);
        LibraryInsetsListener insetsListener = new LibraryInsetsListener(1);
        ViewCompat.setOnApplyWindowInsetsListener((RelativeLayout) libraryBinding.f, insetsListener);
        c8.c_2 libraryBinding2 = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(libraryBinding2);
        ViewCompat.setOnApplyWindowInsetsListener((RelativeLayout) libraryBinding2.b, new LibraryInsetsListener(2));
        // Titles and tabs are handed together to the adapter and to the tab labels, matched by
        // position.
        List titles = kotlin.collections.ArraysKt.toList(getResources().getStringArray(2130903041));
        TabType tabType = TabType.HISTORY;
        List tabs = kotlin.collections.CollectionsKt.listOf(new TabType[]{tabType, TabType.MY_LIST, TabType.LIKE});
        Bundle arguments = getArguments();
        // The default page comes from the default_tab argument. A missing bundle, a missing key or
        // a value that is not a TabType all fall back to HISTORY; for example default_tab LIKE
        // gives index 2.
        Serializable serializable = arguments != null ? arguments.getSerializable("default_tab") : null;
        TabType defaultTab = serializable instanceof TabType ? (TabType) serializable : null;
        int defaultIndex = tabs.indexOf(defaultTab != null ? defaultTab : tabType);
        // An offscreen limit of 3 is at least the number of pages, so all three tab pages stay
        // alive while switching.
        c8.c_2 libraryBinding3 = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(libraryBinding3);
        ((ViewPager2) libraryBinding3.h).setOffscreenPageLimit(3);
        c8.c_2 libraryBinding4 = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(libraryBinding4);
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(this, titles, tabs);
        ViewPager2 viewPager2 = (ViewPager2) libraryBinding4.h;
        viewPager2.setAdapter(tabPagerAdapter);
        c8.c_2 libraryBinding5 = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(libraryBinding5);
        c8.c_2 libraryBinding6 = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(libraryBinding6);
        // Connects the tab strip to the pager using a callback built from the titles, and i() is
        // called straight away.
        new com.google.android.material.tabs.TabLayoutMediator((TabLayout) libraryBinding5.g, (ViewPager2) libraryBinding6.h, (tab, position) -> tab.setText((CharSequence) titles.get(position))).attach();
        c8.c_2 libraryBinding7 = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(libraryBinding7);
        ((ViewPager2) libraryBinding7.h).setCurrentItem(defaultIndex, false);
        androidx.activity.OnBackPressedDispatcher backDispatcher = requireActivity().getOnBackPressedDispatcher();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
        // The back callback is registered with the view's lifecycle owner, so it is bound to this
        // view rather than to the fragment instance.
        backDispatcher.addCallback(viewLifecycleOwner, new LibraryBackCallback(this));
        // The four controls share one listener class, told apart by variant: 0 and 1 for the two
        // header images, 2 for the selection bar image and 3 for its checkbox.
        c8.c_2 libraryBinding8 = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(libraryBinding8);
        ((ImageView) libraryBinding8.c).setOnClickListener(new SelectionClickListener(this, 0));
        c8.c_2 libraryBinding9 = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(libraryBinding9);
        ((ImageView) libraryBinding9.d).setOnClickListener(new SelectionClickListener(this, 1));
        c8.c_2 libraryBinding10 = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(libraryBinding10);
        ((ImageView) ((P2.i) libraryBinding10.e).c).setOnClickListener(new SelectionClickListener(this, 2));
        c8.c_2 libraryBinding11 = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(libraryBinding11);
        ((CheckBox) ((P2.i) libraryBinding11.e).b).setOnClickListener(new SelectionClickListener(this, 3));
        // This is read after the default page is applied, so selectedTab starts from the page
        // actually shown.
        this.selectedTab.setValue(currentTab());
        // A callback surviving from an earlier view is removed first, so at most one page callback
        // is registered on the pager.
        ViewPager2.OnPageChangeCallback pagerCallback = this.pageCallback;
        if (pagerCallback != null) {
            c8.c_2 libraryBinding12 = this.binding;
            kotlin.jvm.internal.Intrinsics.checkNotNull(libraryBinding12);
            ((ViewPager2) libraryBinding12.h).unregisterOnPageChangeCallback(pagerCallback);
        }
        this.pageCallback = new LibraryPageCallback(this);
        c8.c_2 libraryBinding13 = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(libraryBinding13);
        ViewPager2.OnPageChangeCallback pagerCallback2 = this.pageCallback;
        kotlin.jvm.internal.Intrinsics.checkNotNull(pagerCallback2);
        ((ViewPager2) libraryBinding13.h).registerOnPageChangeCallback(pagerCallback2);
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner2, "getViewLifecycleOwner(...)");
        // Unlike the two view model coroutines above, this collector uses the view's lifecycle
        // scope, so it ends with the view.
        CoroutineLauncher.launchJob(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner2), null, new LibraryStateCollector(this, null), 3);
    }

    // Leaves edit mode if it is active, otherwise pops the back stack.
    public final void handleBackPressed() {
        if ((Boolean) getViewModel().getEditModeFlow().getValue()) {
            getViewModel().exitEditMode();
            return;
        }
        requireActivity().getSupportFragmentManager().popBackStack();
    }
}
