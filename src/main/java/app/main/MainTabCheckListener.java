/*
 * Moves the main pager to the page of the checked tab: rbMe, rbFeatured, rbReward and rbApp map to
 * pages 0 to 3, and any other id is ignored.
 */
package app.main;

import android.widget.RadioGroup;

import androidx.viewpager2.widget.ViewPager2;

import app.binding.DetailBinding;

import com.fenvaro.ellatia.R;
import com.fenvaro.ellatia.ui.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final MainActivity activity;

    public MainTabCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        int target;
        int stable = MainActivity.$stable;
        Intrinsics.checkNotNullParameter(radioGroup, "<unused var>");

        if (i == R.id.rbMe) {
            target = 0;
        } else if (i == R.id.rbFeatured) {
            target = 1;
        } else if (i == R.id.rbReward) {
            target = 2;
        } else if (i == R.id.rbApp) {
            target = 3;
        } else {
            return;
        }

        MainActivity mainActivity = activity;
        DetailBinding detailBinding = mainActivity.binding;
        // A missing binding always ends in an exception, at the latest the NullPointerException
        // from throw null.
        if (detailBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        int currentItem = ((ViewPager2) detailBinding.viewPager).getCurrentItem();
        // Nothing happens when the target page is already current. A neighbouring page is scrolled
        // to smoothly and any farther one is jumped to; for example, from page 0, target 1 is
        // smooth and target 3 is not.
        if (target != currentItem) {
            boolean smoothScroll = false;
            if (Math.abs(target - currentItem) == 1) {
                smoothScroll = true;
            }

            DetailBinding detailBinding2 = mainActivity.binding;
            if (detailBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((ViewPager2) detailBinding2.viewPager).setCurrentItem(target, smoothScroll);
        }
    }
}
