/*
 * The zoom seek bar's part of app.animation.LayoutChangeListener (an R8 merge of one layout
 * change listener for several unrelated views), under the same kind number:
 * 0: every layout change of the bar recomputes its system-gesture exclusion strip.
 * The original stays out of the build: its other kinds need members the scroll-fix view lacks.
 */
package app.animation.parts;

import android.view.View;

import com.fenvaro.ellatia.widget.ZoomSeekBar;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int type;
    public final Object target;

    public LayoutChangeListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (type == 0) {
            ((ZoomSeekBar) target).updateGestureExclusion();
        }
    }
}
