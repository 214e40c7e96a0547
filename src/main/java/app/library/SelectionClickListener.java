/*
 * Click handler for the library selection bar, with $r8$classId choosing one of four actions on
 * LibraryFragment: 0 calls handleBack, 1 tries to enter edit mode, 2 leaves edit mode, and any
 * other id toggles select-all. Entering edit mode and select-all both read the current tab's list
 * from CollectionViewModel state. Both treat anything other than a SuccessState with non-null data
 * as having no items. Select-all writes its result straight into selectedIdsState.
 */
package app.library;

import android.view.View;
import android.widget.Toast;

import com.fenvaro.ellatia.entity.Episodes;
import com.fenvaro.ellatia.entity.Ellatia;

import kotlinx.coroutines.flow.MutableStateFlow;
import app.state.SuccessState;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class SelectionClickListener implements View.OnClickListener {
    public final int $r8$classId;
    public final LibraryFragment f$0;

    public SelectionClickListener(LibraryFragment libraryFragment, int i) {
        this.$r8$classId = i;
        this.f$0 = libraryFragment;
    }

    @Override
    public final void onClick(View view) {
        int i10;
        int i = this.$r8$classId;
        LibraryFragment libraryFragment = this.f$0;
        switch (i) {
            case 0:
                libraryFragment.handleBackPressed();
                return;
            case 1:
                TabType type = libraryFragment.currentTab();
                CollectionViewModel viewModel = libraryFragment.getViewModel();
                // The tab's item count is read by raw enum ordinal: 0 uses collectionState, 1 uses
                // historyState and 2 uses favoriteState. Any value that is not a SuccessState, or
                // a SuccessState with null data, counts as 0.
                int ordinal = type.ordinal();
                if (ordinal == 0) {
                    Object value = viewModel.getCollectionState().getValue();
                    SuccessState successState = value instanceof SuccessState ? (SuccessState) value : null;
                    List list;
                    if (successState != null && (list = (List) successState.data) != null) {
                        i10 = list.size();
                    } else {
                        i10 = 0;
                    }
                } else if (ordinal == 1) {
                    Object value2 = viewModel.getHistoryState().getValue();
                    SuccessState successState2 = value2 instanceof SuccessState ? (SuccessState) value2 : null;
                    List list2;
                    if (successState2 != null && (list2 = (List) successState2.data) != null) {
                        i10 = list2.size();
                    } else {
                        i10 = 0;
                    }
                } else if (ordinal != 2) {
                    // Any further TabType ordinal is not handled here and throws.
                    throw new kotlin.NoWhenBranchMatchedException();
                } else {
                    Object value3 = viewModel.getFavoriteState().getValue();
                    SuccessState successState3 = value3 instanceof SuccessState ? (SuccessState) value3 : null;
                    List list3;
                    if (successState3 != null && (list3 = (List) successState3.data) != null) {
                        i10 = list3.size();
                    } else {
                        i10 = 0;
                    }
                }
                // Edit mode is entered only when the tab has at least one item. An empty tab shows
                // a short toast instead.
                if (i10 != 0) {
                    libraryFragment.getViewModel().enterEditMode();
                    return;
                } else {
                    Toast.makeText(libraryFragment.requireContext(), 2131952171, 0).show();
                    return;
                }
            case 2:
                libraryFragment.getViewModel().exitEditMode();
                return;
            default:
                // Selects every item of the current tab, or clears the selection when all are already selected
                TabType type2 = libraryFragment.currentTab();
                CollectionViewModel viewModel2 = libraryFragment.getViewModel();
                // Here the tab is mapped through TabTypeSwitchMap rather than the raw ordinal.
                // Mapped value 3 is the branch whose items are Episodes, read from favoriteFlow;
                // every other tab reads Ellatia items from flowFor.
                int i12 = TabTypeMapping.$SwitchMap$app$library$TabType[type2.ordinal()];
                // This is the result when everything is already selected; it stays as is and is
                // written back, which clears the selection.
                Set selection = SetsKt.emptySet();
                MutableStateFlow selectedIdsState = viewModel2.getSelectedIdsState();
                if (i12 == 3) {
                    Object value5 = viewModel2.getFavoriteFlow().getValue();
                    SuccessState successState5 = value5 instanceof SuccessState ? (SuccessState) value5 : null;
                    // Without successful data the click does nothing and leaves the selection
                    // untouched.
                    if (successState5 == null) {
                        return;
                    }
                    List list5 = (List) successState5.data;
                    if (list5 == null) {
                        return;
                    }
                    // Only sizes are compared. With 3 of 5 items selected the set becomes all 5
                    // ids; with 5 of 5 it stays u_2.a.
                    if (((Set) selectedIdsState.getValue()).size() != list5.size()) {
                        ArrayList arrayList2 = new ArrayList(list5.size());
                        Iterator it2 = list5.iterator();
                        while (it2.hasNext()) {
                            arrayList2.add(((Episodes) it2.next()).getId());
                        }
                        selection = CollectionsKt.toSet(arrayList2);
                    }
                } else {
                    Object value4 = viewModel2.flowForType(type2).getValue();
                    SuccessState successState4 = value4 instanceof SuccessState ? (SuccessState) value4 : null;
                    if (successState4 == null) {
                        return;
                    }
                    List list4 = (List) successState4.data;
                    if (list4 == null) {
                        return;
                    }
                    // Same size rule as the Episodes branch, using Ellatia ids.
                    if (((Set) selectedIdsState.getValue()).size() != list4.size()) {
                        ArrayList arrayList = new ArrayList(list4.size());
                        Iterator it = list4.iterator();
                        while (it.hasNext()) {
                            arrayList.add(((Ellatia) it.next()).getId());
                        }
                        selection = CollectionsKt.toSet(arrayList);
                    }
                }
                // getClass() forces a NullPointerException if the state is null before it is
                // written.
                selectedIdsState.getClass();
                // The new set replaces the previous selection in one write to selectedIdsState.
                selectedIdsState.setValue(selection);
                return;
        }
    }
}
