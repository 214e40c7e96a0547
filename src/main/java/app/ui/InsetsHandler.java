/*
 * Window-insets listener for views that keep a system-gesture exclusion strip: when the insets
 * change (kind 10, a ZoomSeekBar) the strip is recomputed; the insets pass through unchanged.
 */
package app.ui;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.fenvaro.ellatia.widget.ZoomSeekBar;

public final class InsetsHandler implements OnApplyWindowInsetsListener {
    public final int kind;
    public final Object target;

    public InsetsHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        if (kind == 10) {
            ((ZoomSeekBar) target).updateGestureExclusion();
        }
        return insets;
    }
}
