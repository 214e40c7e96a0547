/*
 * Pager adapter that makes a new LibraryTabFragment for each page and passes its position and
 * TabType as arguments. The page count comes from tabs, but types are read from tabTypes at the
 * same index, so tabTypes must be at least as long as tabs.
 */
package app.library;

import android.os.Bundle;

import java.util.List;

import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.fragment.app.Fragment;

public final class TabPagerAdapter extends FragmentStateAdapter {
    public final List tabTypes;
    public final List tabs;

    public TabPagerAdapter(LibraryFragment libraryFragment, List list, List list2) {
        super(libraryFragment);
        this.tabs = list;
        this.tabTypes = list2;
    }

    @Override
    public final int getItemCount() {
        return this.tabs.size();
    }

    @Override
    public final Fragment createFragment(int i) {
        TabType tabType = (TabType) this.tabTypes.get(i);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tabType, "type");
        LibraryTabFragment tabFragment = new LibraryTabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tab_index", i);
        bundle.putSerializable("tab_type", tabType);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }
}
