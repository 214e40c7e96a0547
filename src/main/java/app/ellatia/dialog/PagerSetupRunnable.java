/*
 * Posted on the episode list's pager once it is laid out (kind 13): turns the pager, without
 * animation, to the range tab that holds the series' last played episode.
 */
package app.ellatia.dialog;

import androidx.viewpager2.widget.ViewPager2;

import app.episodes.ui.FeaturedListFragment;
import app.player.EllatiaPlaybackManager;

import com.fenvaro.ellatia.entity.Ellatia;
import com.fenvaro.ellatia.entity.EpisodeTab;

import java.util.List;

public final class PagerSetupRunnable implements Runnable {
    public final int kind;
    public final FeaturedListFragment fragment;

    public PagerSetupRunnable(int kind, FeaturedListFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Ellatia ellatia = EllatiaPlaybackManager.currentEllatia;
        if (ellatia == null || fragment.binding == null) {
            return;
        }
        int last = ellatia.getUserEllatia().getLastEpisodeIndex();
        int position = 0;
        for (int i = 0; i < ellatia.getEpisodes().size(); i++) {
            if (ellatia.getEpisodes().get(i).getIndex() == last) {
                position = i;
                break;
            }
        }
        List<EpisodeTab> tabs = fragment.tabs;
        for (int t = 0; t < tabs.size(); t++) {
            if (position >= tabs.get(t).getStart() && position <= tabs.get(t).getEnd()) {
                ((ViewPager2) fragment.binding.delegate).setCurrentItem(t, false);
                return;
            }
        }
    }
}
