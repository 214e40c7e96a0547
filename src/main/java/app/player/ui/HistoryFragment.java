/*
 * Shows the app languages in a RecyclerView and applies the one tapped. The LanguageViewModel is
 * obtained through E_2, with StoreSupplier branches 0 and 1 for the store and extras and
 * ValueSupplier branch 0 for the factory. A tap reaches ActionDispatcher branch 0, which pushes
 * the code into this same view model's flow and saves it. The binding exists only between
 * onCreateView and onDestroyView, and onViewCreated requires it to be set.
 */
package app.player.ui;


import kotlinx.coroutines.flow.MutableStateFlow;

import androidx.lifecycle.ViewModelLazy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.ellatia.R;
import bindings.HistoryBinding;

import net.veltanix.AppPrefs;

import kotlin.jvm.internal.Intrinsics;

import scope.CoroutineLauncher;

/**
 * Lists the selectable app languages and applies the one picked.
 */
public final class HistoryFragment extends Fragment {
    /**
     * Non-null only while the fragment's view exists.
     */
    public HistoryBinding binding;
    /**
     * Assigned in onViewCreated; reading it earlier leads to the Intrinsics.throwUninitializedPropertyAccessException("adapter") path.
     */
    public SelectionAdapter adapter;
    public final ViewModelLazy viewModel;

    /**
     * Both StoreSupplier instances share one lazy owner, so the store and the extras come from the
     * same owner. That owner is built from OwnerSupplier(0, this) wrapped in OwnerSupplier(1,
     * ...), and it is not resolved until the view model is first requested.
     */
    public HistoryFragment() {
        ValueSupplier valueSupplier = new ValueSupplier(0);
        OwnerSupplier ownerSupplier = new OwnerSupplier(0, this);
        kotlin.Lazy lazyOwner = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new OwnerSupplier(1, ownerSupplier));
        kotlin.reflect.KClass viewModelClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LanguageViewModel.class);
        StoreSupplier storeSupplier = new StoreSupplier(lazyOwner, 0);
        StoreSupplier storeSupplier2 = new StoreSupplier(lazyOwner, 1);
        this.viewModel = new ViewModelLazy(viewModelClass, storeSupplier, valueSupplier, storeSupplier2);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View viewInflate = layoutInflater.inflate(R.layout.fragment_history, viewGroup, false);
        int id = R.id.recycler_history;
        // If the layout lacks recycler_history, creation stops at once with a NullPointerException
        // naming that resource, instead of failing later.
        RecyclerView recyclerView = (RecyclerView) consent.ViewBinder.findChildViewById(R.id.recycler_history, viewInflate);
        if (recyclerView != null) {
            this.binding = new HistoryBinding((FrameLayout) viewInflate, recyclerView);
            FrameLayout frameLayout = (FrameLayout) viewInflate;
            Intrinsics.checkNotNullExpressionValue(frameLayout, "getRoot(...)");
            return frameLayout;
        }
        String resourceName = viewInflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment does not keep the old view tree while it has no view.
        this.binding = null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        LanguageViewModel languageViewModel = (LanguageViewModel) this.viewModel.getValue();
        // The flow is seeded with the saved language before the list is built, so the view model
        // starts from the stored choice rather than an earlier value.
        String language = LocaleHelper.savedLanguage();
        MutableStateFlow stateFlow = languageViewModel.flow;
        stateFlow.getClass();
        stateFlow.setValue(language);
        // Branch 0 routes each tap to the language switch in ActionDispatcher.
        ActionDispatcher actionDispatcher = new ActionDispatcher(0, this);
        this.adapter = new SelectionAdapter(actionDispatcher);
        HistoryBinding historyBinding = this.binding;
        Intrinsics.checkNotNull(historyBinding);
        requireContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        RecyclerView recyclerView = (RecyclerView) historyBinding.b;
        recyclerView.setLayoutManager(linearLayoutManager);
        SelectionAdapter selectionAdapter = this.adapter;
        if (selectionAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        recyclerView.setAdapter(selectionAdapter);
        SelectionAdapter selectionAdapter2 = this.adapter;
        if (selectionAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        androidx.recyclerview.widget.ListAdapter adapter = selectionAdapter2;
        adapter.submitList(LocaleHelper.languages);
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
        // HistoryLoadTask is started against getViewLifecycleOwner(), not the fragment itself.
        CoroutineLauncher.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), null, new HistoryLoadTask(this, null), 3);
    }
}
