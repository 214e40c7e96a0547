/*
 * Flow collector that updates the library screen from view model state, with $r8$classId choosing
 * which flow it serves. Id 0 takes the editing flag and swaps the tab bar for the selection bar.
 * Any other id takes a pair of selected ids and a total count, then refreshes the selection bar's
 * counter and select-all box. Both paths read libraryFragment.binding, so they expect the view to
 * exist, and both return o_2.a without suspending.
 */
package app.library;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import databinding.LibraryBinding;
import consent.ConsentBinding;
import kotlin.coroutines.Continuation;
import kotlin.Pair;
import kotlin.Unit;

import java.util.Set;

public final class EllatiaUiCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final int $r8$classId;
    public final LibraryFragment f$0;

    public EllatiaUiCollector(LibraryFragment libraryFragment, int i) {
        this.$r8$classId = i;
        this.f$0 = libraryFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int i = this.$r8$classId;
        final LibraryFragment libraryFragment = this.f$0;
        switch (i) {
            case 0:
                boolean editing = ((Boolean) obj).booleanValue();
                LibraryBinding libraryBinding2 = libraryFragment.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(libraryBinding2);
                TabLayout tabLayout = (TabLayout) libraryBinding2.tabLayout;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tabLayout, "tabLayout");
                // 4 is View.INVISIBLE, so the tab bar keeps its space while editing. The selection
                // bar instead uses 8 (View.GONE) when not editing.
                tabLayout.setVisibility(editing ? 4 : 0);
                LibraryBinding libraryBinding3 = libraryFragment.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(libraryBinding3);
                RelativeLayout consent = (RelativeLayout) ((ConsentBinding) libraryBinding3.selectionBar).root;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(consent, "getRoot(...)");
                consent.setVisibility(!editing ? 8 : 0);
                LibraryBinding libraryBinding5 = libraryFragment.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(libraryBinding5);
                ((ViewPager2) libraryBinding5.viewPager).setUserInputEnabled(!editing);
                return Unit.INSTANCE;
            default:
                Pair pair = (Pair) obj;
                Set set = (Set) pair.getFirst();
                int total = ((Number) pair.getSecond()).intValue();
                LibraryBinding libraryBinding = libraryFragment.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(libraryBinding);
                ConsentBinding consentBinding = (ConsentBinding) libraryBinding.selectionBar;
                ((TextView) consentBinding.countText).setText(libraryFragment.getString(2131952246, new Integer(set.size()), new Integer(total)));
                CheckBox checkBox = (CheckBox) consentBinding.checkBox;
                boolean z6 = false;
                // The box is checked only when every item is selected: 4 of 4 checks it, while 0
                // of 0 leaves it unchecked.
                if (!set.isEmpty() && set.size() == total) {
                    z6 = true;
                }
                checkBox.setChecked(z6);
                return Unit.INSTANCE;
        }
    }
}
