/*
 * Page source for the featured info pager: it holds the ellatia's cover, tags, synopsis and title
 * and turns a page position into a new fragment. Position 0 gets those values packed into a Bundle
 * of arguments, and position 1 gets a list fragment with no arguments. The page count is 2 or 1,
 * depending on the flag given by the dialog.
 */
package app.ellatia.dialog;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import app.detail.FeaturedEllatiaFragment;

import app.episodes.ui.FeaturedListFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FeaturedPagerAdapter extends androidx.viewpager2.adapter.FragmentStateAdapter {

    public final String coverUrl;
    public final List tags;
    public final String synopsis;
    public final String ellatiaTitle;
    /**
     * Receives the dialog's hasSubtitleTab value; true adds the list page at position 1.
     */
    public final boolean hasDetailTab;

    public FeaturedPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, boolean hasDetailTab, String coverUrl, List tags, String synopsis, String ellatiaTitle) {
        super(fragmentManager, lifecycle);
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        this.hasDetailTab = hasDetailTab;
        this.coverUrl = coverUrl;
        this.tags = tags;
        this.synopsis = synopsis;
        this.ellatiaTitle = ellatiaTitle;
    }

    /**
     * Builds a fresh fragment on every call, and data reaches it only through its arguments.
     */
    @Override
    public final Fragment createFragment(int position) {
        switch (position) {
            case 0:
                Bundle bundle = new Bundle();
                bundle.putString("featured_cover_url", this.coverUrl);
                // Tags are copied into a new ArrayList and stored only when present; null tags
                // leave the key absent rather than storing null.
                if (this.tags != null) {
                    bundle.putParcelableArrayList("featured_tags", new ArrayList<>(this.tags));
                }
                bundle.putString("featured_synopsis", this.synopsis);
                bundle.putString("featured_ellatia_title", this.ellatiaTitle);
                FeaturedEllatiaFragment fragment = new FeaturedEllatiaFragment();
                fragment.setArguments(bundle);
                return fragment;
            case 1:
                FeaturedListFragment listFragment = new FeaturedListFragment();
                return listFragment;
            // getItemCount never exceeds 2. Any position other than 0 or 1 gets a detail fragment
            // with all strings null and no tags.
            default:
                Bundle args = new Bundle();
                args.putString("featured_cover_url", null);
                args.putString("featured_synopsis", null);
                args.putString("featured_ellatia_title", null);
                FeaturedEllatiaFragment subtitleFragment = new FeaturedEllatiaFragment();
                subtitleFragment.setArguments(args);
                return subtitleFragment;
        }
    }

    @Override
    public final int getItemCount() {
        // For example, a true flag gives 2 pages (detail and list); false gives 1 page, so
        // position 1 is never needed.
        return this.hasDetailTab ? 2 : 1;
    }
}
