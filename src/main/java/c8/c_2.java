/*
 * The library screen's view binding (databinding.LibraryBinding) under its short name, whose
 * fields b to h are the same views: root, back button, edit button, selection bar, top bar, tab
 * strip, pager; a is the binding kind.
 */
package c8;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import databinding.LibraryBinding;

public final class c_2 extends LibraryBinding {
    public final int a;
    public final Object b, c, d, e, f, g, h;

    public c_2(RelativeLayout root, ImageView backButton, ImageView editButton, P2.i selectionBar, RelativeLayout topBar, TabLayout tabLayout, ViewPager2 viewPager, int kind) {
        super(root, backButton, editButton, selectionBar, topBar, tabLayout, viewPager);
        this.a = kind;
        this.b = root;
        this.c = backButton;
        this.d = editButton;
        this.e = selectionBar;
        this.f = topBar;
        this.g = tabLayout;
        this.h = viewPager;
    }
}
