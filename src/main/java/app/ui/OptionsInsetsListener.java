/*
 * Window-insets listener of the options screen's bottom row (kind 0: the log-out row), kept clear
 * of the navigation bar. The insets are passed on unchanged.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class OptionsInsetsListener implements OnApplyWindowInsetsListener {
    public final int kind;
    public final OptionsFragment fragment;
    private int baseMargin = -1;

    public OptionsInsetsListener(int kind, OptionsFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            if (baseMargin < 0) {
                baseMargin = params.bottomMargin;
            }
            params.bottomMargin = baseMargin + bars.bottom;
            view.setLayoutParams(params);
        }
        return insets;
    }
}
