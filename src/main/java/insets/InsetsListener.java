/*
 * Window-insets listener of the full-screen screens, told apart by kind: kind 1 (a top bar) is
 * padded below the status bar, kind 2 (a content container) keeps its bottom clear of the
 * navigation bar, and kind 3 (the category list) pads the root below the status bar and keeps the
 * list's own bottom padding clear of the navigation bar. The insets are passed on unchanged.
 */
package insets;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class InsetsListener implements OnApplyWindowInsetsListener {
    public final Object owner;
    public final int padding;
    public final int kind;

    public InsetsListener(Object owner, int padding, int kind) {
        this.owner = owner;
        this.padding = padding;
        this.kind = kind;
    }

    public InsetsListener(int kind) {
        this(null, 0, kind);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        if (kind == 1) {
            view.setPadding(view.getPaddingLeft(), bars.top, view.getPaddingRight(), view.getPaddingBottom());
        } else if (kind == 2) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bars.bottom);
        } else if (kind == 3) {
            view.setPadding(view.getPaddingLeft(), bars.top, view.getPaddingRight(), view.getPaddingBottom());
            // The category screen's list (its binding's recyclerView).
            View list = view.findViewById(2131362613);
            list.setPadding(list.getPaddingLeft(), list.getPaddingTop(), list.getPaddingRight(), padding + bars.bottom);
        }
        return insets;
    }
}
