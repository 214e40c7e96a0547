/*
 * The episode list page of the series info sheet: range tabs ("1-30", "31-60", ...) over a pager
 * whose pages are 5-column EpisodeGridFragments of the current series (EllatiaPlaybackManager's).
 * Once laid out, the pager turns to the tab holding the episode last played (PagerSetupCoroutine
 * posts PagerSetupRunnable on it).
 */
package app.episodes.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewpager2.widget.ViewPager2;

import app.player.EllatiaPlaybackManager;

import bindings.TypedWrapper;

import com.fenvaro.ellatia.R;
import com.fenvaro.ellatia.entity.Ellatia;
import com.fenvaro.ellatia.entity.EpisodeTab;
import com.fenvaro.ellatia.entity.Episodes;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class FeaturedListFragment extends Fragment {
    /** Episodes per range tab: six rows of the 5-column grid. */
    public static final int TAB_SIZE = 30;

    /** payload: the root view; delegate: the ViewPager2 of grids. */
    public TypedWrapper binding;
    public ArrayList<EpisodeTab> tabs = new ArrayList<>();

    /** Splits the episodes into ranges of TAB_SIZE, titled by their first and last episode numbers. */
    public static ArrayList<EpisodeTab> buildTabs(List<Episodes> episodes) {
        ArrayList<EpisodeTab> result = new ArrayList<>();
        for (int start = 0; start < episodes.size(); start += TAB_SIZE) {
            int end = Math.min(start + TAB_SIZE, episodes.size()) - 1;
            String title = episodes.get(start).getIndex() + "-" + episodes.get(end).getIndex();
            result.add(new EpisodeTab(title, start, end));
        }
        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_episode_list, container, false);
        binding = new TypedWrapper(1, root, root.findViewById(R.id.viewPager));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Ellatia ellatia = EllatiaPlaybackManager.currentEllatia;
        if (ellatia == null) {
            return;
        }
        tabs = buildTabs(ellatia.getEpisodes());
        ViewPager2 pager = (ViewPager2) binding.delegate;
        pager.setAdapter(new EpisodePagerAdapter(this, tabs));
        new TabLayoutMediator((TabLayout) view.findViewById(R.id.tabLayout), pager,
                (tab, position) -> tab.setText(tabs.get(position).getTitle())).attach();
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PagerSetupCoroutine(this, null));
    }
}
