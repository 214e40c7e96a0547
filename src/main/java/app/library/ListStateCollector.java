/*
 * Moves values from the library screen's flows onto that screen's views, with one class serving
 * three streams chosen by the mode fixed at construction. The selection branch takes a pair made
 * of a flag and an id set, copies both into whichever adapters exist, and repaints every row with
 * a batch payload. It shows the selection button only while selecting with a non-empty set. The
 * other branches take a load state and switch between the loading overlay, the list and the empty
 * layout. Every path reads owner.binding, so emissions must arrive between onCreateView and
 * onDestroyView, which nulls it.
 */
package app.library;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import bindings.LibraryBinding;
import bindings.AppInstance;
import core.AdLoadResult;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import errors.UnhandledStateException;
import kotlinx.coroutines.flow.FlowCollector;
import runtime.Intrinsics;
import app.state.EmptyState;
import app.state.LoadState;
import app.state.LoadingState;
import app.state.SuccessState;

import java.util.List;
import java.util.Set;

/**
 * Collector for the library screen: mode 0 receives the selection state,
 * mode 1 the load states of the liked tab and any other mode those of the list tabs.
 */
public final class ListStateCollector implements FlowCollector {
    /**
     * Picks the branch of emit: 0 and 1 have their own cases, and every other value takes the
     * default branch.
     */
    public final int mode;
    /**
     * Fragment whose binding, adapters and view model emit changes, held for the whole life of the
     * collector.
     */
    public final LibraryTabFragment owner;

    public ListStateCollector(LibraryTabFragment libraryFragment2, int i5) {
        this.mode = i5;
        this.owner = libraryFragment2;
    }

    /**
     * Returns Unit.INSTANCE on every path and never suspends; it is dispatched on the fixed mode
     * rather than on the value's type, so a value sent to the wrong mode fails with a
     * ClassCastException at the first cast.
     */
    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.mode) {
            case 0: {
                AdLoadResult adLoadResult = (AdLoadResult) value;
                // The pair's first element is the selection flag and its second is the id set;
                // unboxing throws if the flag is null.
                boolean booleanValue = ((Boolean) adLoadResult.first).booleanValue();
                Set ids = (Set) adLoadResult.second;
                LibraryTabFragment libraryFragment2 = this.owner;
                EllatiaAdapter ellatiaAdapter = libraryFragment2.listAdapter;
                // Either adapter may be null because onViewCreated builds only the one for the
                // current tab type, so the other is skipped here.
                if (ellatiaAdapter != null) {
                    Intrinsics.assertParameterNotNull(ids, "ids");
                    ellatiaAdapter.selectionMode = booleanValue;
                    ellatiaAdapter.selectedIds = ids;
                    // Notifies positions 0 to the item count with the "payload_batch" payload so
                    // that bound rows hear of the new selection; with zero items the range is
                    // empty and nothing is notified.
                    ellatiaAdapter.notifyItemRangeChanged(0, ellatiaAdapter.getItemCount(), "payload_batch");
                }
                EpisodeAdapter episodeAdapter = libraryFragment2.likeAdapter;
                if (episodeAdapter != null) {
                    Intrinsics.assertParameterNotNull(ids, "ids");
                    episodeAdapter.selectionMode = booleanValue;
                    episodeAdapter.selectedIds = ids;
                    episodeAdapter.notifyItemRangeChanged(0, episodeAdapter.getItemCount(), "payload_batch");
                }
                LibraryBinding libraryBinding = libraryFragment2.binding;
                // An emission after onDestroyView fails this assertion, because the fragment has
                // nulled binding by then.
                Intrinsics.assertNotNull(libraryBinding);
                AppCompatButton appCompatButton = (AppCompatButton) libraryBinding.selectionButton;
                // 8 and 0 are View.GONE and View.VISIBLE. Selecting with ids {3} gives 0, while
                // selecting with an empty set, or not selecting at all, gives 8.
                int visibility = (!booleanValue || ids.isEmpty()) ? 8 : 0;
                appCompatButton.setVisibility(visibility);
                return Unit.INSTANCE;
            }
            case 1: {
                LoadState listState = (LoadState) value;
                // EmptyState changes nothing and leaves the views as the previous state left them.
                if (!(listState instanceof EmptyState)) {
                    boolean loading = listState instanceof LoadingState;
                    LibraryTabFragment fragment = this.owner;
                    if (loading) {
                        // A loading state calls showContent, which shows the overlay over a
                        // visible list and hides the empty layout.
                        LibraryTabFragment.showContent(fragment);
                    } else if (listState instanceof SuccessState) {
                        // Success first calls showLoading, which hides the overlay, and only then
                        // swaps the list and the empty layout.
                        LibraryTabFragment.showLoading(fragment);
                        List list = (List) ((SuccessState) listState).data;
                        ListAdapter adapter = fragment.likeAdapter;
                        if (adapter != null) {
                            // The list is submitted even when it is empty, so the adapter is
                            // cleared before the empty layout appears.
                            adapter.submitList(list);
                        }
                        // Empty data shows the empty layout with its message and hides both the
                        // list and the action button; non-empty data hides the layout and shows
                        // the list.
                        if (list.isEmpty()) {
                            LibraryBinding emptyBinding = fragment.binding;
                            Intrinsics.assertNotNull(emptyBinding);
                            AppInstance emptyLayout = (AppInstance) emptyBinding.emptyLayout;
                            ((LinearLayout) emptyLayout.container).setVisibility(0);
                            LibraryBinding listBinding = fragment.binding;
                            Intrinsics.assertNotNull(listBinding);
                            ((RecyclerView) listBinding.recyclerView).setVisibility(8);
                            LibraryBinding messageBinding = fragment.binding;
                            Intrinsics.assertNotNull(messageBinding);
                            ((TextView) emptyLayout.messageView).setText(2131952168);
                            LibraryBinding buttonBinding = fragment.binding;
                            Intrinsics.assertNotNull(buttonBinding);
                            ((AppCompatButton) emptyLayout.actionButton).setVisibility(8);
                        } else {
                            LibraryBinding emptyBinding = fragment.binding;
                            Intrinsics.assertNotNull(emptyBinding);
                            ((LinearLayout) ((AppInstance) emptyBinding.emptyLayout).container).setVisibility(8);
                            LibraryBinding listBinding = fragment.binding;
                            Intrinsics.assertNotNull(listBinding);
                            ((RecyclerView) listBinding.recyclerView).setVisibility(0);
                        }
                        // Clearing initialized makes any later loading state show a transparent
                        // overlay (colour 0) in showContent instead of the coloured one.
                        fragment.getViewModel().initialized = false;
                    } else {
                        // Error is the only other accepted subtype; any further LoadState subtype
                        // throws UnhandledStateException.
                        if (!(listState instanceof app.state.Error)) {
                            throw new UnhandledStateException(4, (byte) 0);
                        }
                        // Error hides the overlay, shows the empty layout with its own message and
                        // a visible, relabelled action button, and hides the list. The button's
                        // click listener is attached in onViewCreated.
                        LibraryTabFragment.showLoading(fragment);
                        LibraryBinding errorBinding = fragment.binding;
                        Intrinsics.assertNotNull(errorBinding);
                        AppInstance emptyLayout = (AppInstance) errorBinding.emptyLayout;
                        ((LinearLayout) emptyLayout.container).setVisibility(0);
                        LibraryBinding messageBinding = fragment.binding;
                        Intrinsics.assertNotNull(messageBinding);
                        ((TextView) emptyLayout.messageView).setText(2131951703);
                        LibraryBinding buttonBinding = fragment.binding;
                        Intrinsics.assertNotNull(buttonBinding);
                        ((AppCompatButton) emptyLayout.actionButton).setVisibility(0);
                        LibraryBinding buttonTextBinding = fragment.binding;
                        Intrinsics.assertNotNull(buttonTextBinding);
                        ((AppCompatButton) emptyLayout.actionButton).setText(2131952230);
                        LibraryBinding listBinding = fragment.binding;
                        Intrinsics.assertNotNull(listBinding);
                        ((RecyclerView) listBinding.recyclerView).setVisibility(8);
                        // As on success, clearing the flag means a later reload shows the
                        // transparent overlay.
                        fragment.getViewModel().initialized = false;
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                // Same handling as mode 1, except that data goes to listAdapter, the adapter every
                // tab other than LIKE uses.
                LoadState listState = (LoadState) value;
                if (!(listState instanceof EmptyState)) {
                    boolean loading = listState instanceof LoadingState;
                    LibraryTabFragment fragment = this.owner;
                    if (loading) {
                        LibraryTabFragment.showContent(fragment);
                    } else if (listState instanceof SuccessState) {
                        LibraryTabFragment.showLoading(fragment);
                        List list = (List) ((SuccessState) listState).data;
                        // On the LIKE tab listAdapter is null, so submitting is skipped but the
                        // views still switch.
                        ListAdapter adapter = fragment.listAdapter;
                        if (adapter != null) {
                            adapter.submitList(list);
                        }
                        if (list.isEmpty()) {
                            LibraryBinding emptyBinding = fragment.binding;
                            Intrinsics.assertNotNull(emptyBinding);
                            AppInstance emptyLayout = (AppInstance) emptyBinding.emptyLayout;
                            ((LinearLayout) emptyLayout.container).setVisibility(0);
                            LibraryBinding listBinding = fragment.binding;
                            Intrinsics.assertNotNull(listBinding);
                            ((RecyclerView) listBinding.recyclerView).setVisibility(8);
                            LibraryBinding messageBinding = fragment.binding;
                            Intrinsics.assertNotNull(messageBinding);
                            ((TextView) emptyLayout.messageView).setText(2131952168);
                            LibraryBinding buttonBinding = fragment.binding;
                            Intrinsics.assertNotNull(buttonBinding);
                            ((AppCompatButton) emptyLayout.actionButton).setVisibility(8);
                        } else {
                            LibraryBinding emptyBinding = fragment.binding;
                            Intrinsics.assertNotNull(emptyBinding);
                            ((LinearLayout) ((AppInstance) emptyBinding.emptyLayout).container).setVisibility(8);
                            LibraryBinding listBinding = fragment.binding;
                            Intrinsics.assertNotNull(listBinding);
                            ((RecyclerView) listBinding.recyclerView).setVisibility(0);
                        }
                        fragment.getViewModel().initialized = false;
                    } else {
                        if (!(listState instanceof app.state.Error)) {
                            // Unknown state subtypes throw here as well.
                            throw new UnhandledStateException(4, (byte) 0);
                        }
                        LibraryTabFragment.showLoading(fragment);
                        LibraryBinding errorBinding = fragment.binding;
                        Intrinsics.assertNotNull(errorBinding);
                        AppInstance emptyLayout = (AppInstance) errorBinding.emptyLayout;
                        ((LinearLayout) emptyLayout.container).setVisibility(0);
                        LibraryBinding messageBinding = fragment.binding;
                        Intrinsics.assertNotNull(messageBinding);
                        ((TextView) emptyLayout.messageView).setText(2131951703);
                        LibraryBinding buttonBinding = fragment.binding;
                        Intrinsics.assertNotNull(buttonBinding);
                        ((AppCompatButton) emptyLayout.actionButton).setVisibility(0);
                        LibraryBinding buttonTextBinding = fragment.binding;
                        Intrinsics.assertNotNull(buttonTextBinding);
                        ((AppCompatButton) emptyLayout.actionButton).setText(2131952230);
                        LibraryBinding listBinding = fragment.binding;
                        Intrinsics.assertNotNull(listBinding);
                        ((RecyclerView) listBinding.recyclerView).setVisibility(8);
                        fragment.getViewModel().initialized = false;
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
