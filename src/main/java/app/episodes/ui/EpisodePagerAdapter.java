/*
 * Turns each EpisodeTab in tabs into a page. c(p) creates a new EpisodeGridFragment whose
 * arguments carry only the tab's start and end. getItemCount is the tab count. The parent's child
 * fragment manager is also kept.
 */
package app.episodes.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fenvaro.ellatia.entity.EpisodeTab;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

// 外层 Tab 适配器：每个 Tab 对应一组 Episode 范围
public final class EpisodePagerAdapter extends androidx.viewpager2.adapter.FragmentStateAdapter {
    public final ArrayList tabs;
    public final FragmentManager fragmentManager;

    public EpisodePagerAdapter(FeaturedListFragment parentFragment, ArrayList tabs) {
        super(parentFragment);
        // Elements are cast to EpisodeTab in c(), so any other element type throws there.
        this.tabs = tabs;
        FragmentManager childFragmentManager = parentFragment.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
        this.fragmentManager = childFragmentManager;
    }

    @Override
    public final Fragment createFragment(int p) {
        // 不传整个 EpisodeTab，只传 start/end
        Object tab = this.tabs.get(p);
        int start = ((EpisodeTab)tab).getStart();
        int end   = ((EpisodeTab)tab).getEnd();
        // The range goes in arguments rather than the constructor, so a fragment the system
        // recreates still gets its start and end from the bundle.
        Fragment fragment = new EpisodeGridFragment();  // no-arg 构造，无捕获

        Bundle bundle = new Bundle();;
        bundle.putInt("start", start);
        bundle.putInt("end", end);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final int getItemCount() {
        return tabs.size();
    }

}
