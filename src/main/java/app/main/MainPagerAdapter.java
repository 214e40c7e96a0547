/*
 * Supplies the four main pages: position 0 an app.home2 HomeFragment, 1 a FeaturedFragment, 2 a
 * RewardFragment and 3 an app.ui4 HomeFragment, in the order the tab listeners use.
 */
package app.main;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.home2.HomeFragment;

import app.reward.RewardsFragment;

import androidx.fragment.app.Fragment;

import app.transition.ControllerFactory;

import com.fenvaro.ellatia.ui.featured.FeaturedFragment;
import com.fenvaro.ellatia.ui.main.MainActivity;

import app.featured.FeaturedCallbacks;

public final class MainPagerAdapter extends FragmentStateAdapter {
    public final MainActivity activity;

    public MainPagerAdapter(MainActivity mainActivity) {
        super(mainActivity.getSupportFragmentManager(), mainActivity.getLifecycle());
        this.activity = mainActivity;
    }

    /**
     * Gets the number of top-level tabs available in this navigation structure
     *
     * @return The count of available tabs
     */
    @Override
    public final int getItemCount() {
        // Must match the positions handled in c and the four tab ids that the listeners map.
        return 4;
    }

    /**
     * Creates the appropriate fragment for each tab position
     *
     * @param position The tab position (0-based index)
     * @return A new instance of the appropriate fragment for the requested position
     */
    @Override
    public final Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new HomeFragment();

            case 1:
                // Only the featured page gets callbacks holding the activity and this adapter,
                // plus a ControllerFactory built with 4.
                FeaturedFragment fragment = new FeaturedFragment();
                fragment.setCallbacks(new FeaturedCallbacks(activity, this));
                fragment.setControllerFactory(new ControllerFactory(4));
                return fragment;

            case 2:
                return new RewardsFragment();

            case 3:
                return new app.ui4.HomeFragment();

            // Positions outside 0 to 3 fall back to the app.home2 HomeFragment instead of failing.
            default:
                return new HomeFragment();
        }
    }



}
