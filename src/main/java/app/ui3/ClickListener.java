/*
 * Base of the generated binding of the tabbed layout: holds the root and the views it binds, in
 * the order the layout lists them.
 */
package app.ui3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

public abstract class ClickListener {
    public final View root;
    public final LinearLayout container;
    public final View[] views;
    public final TextView title;
    public final ViewPager2 pager;

    protected ClickListener(View root, LinearLayout container, View v1, View v2, View v3, View v4, View v5,
            View v6, View v7, View v8, View v9, TextView title, ViewPager2 pager) {
        this.root = root;
        this.container = container;
        this.views = new View[] {v1, v2, v3, v4, v5, v6, v7, v8, v9};
        this.title = title;
        this.pager = pager;
    }
}
