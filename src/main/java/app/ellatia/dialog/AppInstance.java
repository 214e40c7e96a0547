/*
 * Views of the featured info sheet (layout player_info_panel): the close button, the tab row and
 * the pager of its pages.
 */
package app.ellatia.dialog;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class AppInstance {
    public final ConstraintLayout root;
    public final AppCompatImageView closeButton;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public AppInstance(ConstraintLayout root, AppCompatImageView closeButton, TabLayout tabLayout, ViewPager2 viewPager) {
        this.root = root;
        this.closeButton = closeButton;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
