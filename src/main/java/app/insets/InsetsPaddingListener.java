/*
 * Window-insets listener that keeps a screen's top container (kind 5: the options screen's header)
 * below the status bar. The insets are passed on unchanged.
 */
package app.insets;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class InsetsPaddingListener implements OnApplyWindowInsetsListener {
    public final int kind;

    public InsetsPaddingListener(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(view.getPaddingLeft(), bars.top, view.getPaddingRight(), view.getPaddingBottom());
        return insets;
    }
}
