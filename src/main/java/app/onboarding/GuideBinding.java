/*
 * Views of the guide screen (GuideActivity): the pager of guide pages.
 */
package app.onboarding;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class GuideBinding {
    public final View root;
    public final ViewPager2 viewPager;

    public GuideBinding(View root, ViewPager2 viewPager) {
        this.root = root;
        this.viewPager = viewPager;
    }
}
