/*
 * Keeps the tab radio buttons and the featured page's fragment in step with the position passed to
 * onPageSelected. Positions 0 to 3 check rbMe, rbFeatured, rbReward and rbApp, the same order that
 * MainTabCheckListener maps back to pages. previousPosition holds the last position, so the
 * FeaturedFragment hears when position 1 is left or entered.
 */
package app.main;

import androidx.viewpager2.widget.ViewPager2;

import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import app.binding.DetailBinding;

import com.fenvaro.ellatia.ui.featured.FeaturedFragment;
import com.fenvaro.ellatia.ui.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final MainActivity activity;
    /**
     * Starts at 0, so the first call never reports leaving position 1.
     */
    public int previousPosition;

    public MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onPageSelected(int position) {
        MainActivity mainActivity = activity;
        // A position outside 0 to 3 checks no button but still updates previousPosition.
        if (position == 0) {
            DetailBinding detailBinding = mainActivity.binding;
            if (detailBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((RadioButton) detailBinding.rbMe).setChecked(true);
        } else if (position == 1) {
            DetailBinding detailBinding2 = mainActivity.binding;
            if (detailBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((RadioButton) detailBinding2.rbFeatured).setChecked(true);
        } else if (position == 2) {
            DetailBinding detailBinding3 = mainActivity.binding;
            if (detailBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((RadioButton) detailBinding3.rbReward).setChecked(true);
        } else if (position == 3) {
            DetailBinding detailBinding4 = mainActivity.binding;
            if (detailBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((RadioButton) detailBinding4.rbApp).setChecked(true);
        }


        int previousPosition = this.previousPosition;
        int stable = MainActivity.$stable;
        // The fragment comes from C().D("f1"), and when that is not a FeaturedFragment, including
        // null, no call is made. Example: moving from 1 to 2 calls only onTabUnselected, 0 to 1
        // calls only onTabSelected, and reselecting 1 calls both in that order.
        if (previousPosition == 1) {
            Fragment tabFragment = mainActivity.getSupportFragmentManager().findFragmentByTag("f1");
            FeaturedFragment fragment;
            if ((tabFragment instanceof FeaturedFragment)) {
                fragment = (FeaturedFragment)tabFragment;
            }
            else {
                fragment = null;
            }
            if (fragment != null) {
                fragment.onTabUnselected();
            }
        }
        if (position == 1) {
            Fragment tabFragment = mainActivity.getSupportFragmentManager().findFragmentByTag("f1");
            FeaturedFragment fragment;
            if ((tabFragment instanceof FeaturedFragment)) {
                fragment = (FeaturedFragment)tabFragment;
            }
            else {
                fragment = null;
            }
            if (fragment != null) {
                fragment.onTabSelected();
            }
        }
        this.previousPosition = position;
    }
}
