/*
 * View binding of the library screen (fragment_library): the root, the back and edit buttons,
 * the selection bar, the top bar, the tab strip and the pager of the three tabs.
 */
package databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import consent.ConsentBinding;

public class LibraryBinding {
    public final Object root;
    public final Object backButton;
    public final Object editButton;
    public final Object selectionBar;
    public final Object topBar;
    public final Object tabLayout;
    public final Object viewPager;

    public LibraryBinding(RelativeLayout root, ImageView backButton, ImageView editButton, ConsentBinding selectionBar, RelativeLayout topBar, TabLayout tabLayout, ViewPager2 viewPager) {
        this.root = root;
        this.backButton = backButton;
        this.editButton = editButton;
        this.selectionBar = selectionBar;
        this.topBar = topBar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
