/*
 * Window-insets listener of the full-screen lists: kind 3 (the category list) pads the root below
 * the status bar and keeps the list's own bottom padding clear of the navigation bar. The insets
 * are passed on unchanged.
 */
package insets;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.home2.CategoryFragment;

public final class InsetsListener implements OnApplyWindowInsetsListener {
    public final Object owner;
    public final int padding;
    public final int kind;

    public InsetsListener(Object owner, int padding, int kind) {
        this.owner = owner;
        this.padding = padding;
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        if (kind == 3) {
            view.setPadding(view.getPaddingLeft(), bars.top, view.getPaddingRight(), view.getPaddingBottom());
            View list = (View) ((CategoryFragment) owner).binding.recyclerView;
            list.setPadding(list.getPaddingLeft(), list.getPaddingTop(), list.getPaddingRight(), padding + bars.bottom);
        }
        return insets;
    }
}
