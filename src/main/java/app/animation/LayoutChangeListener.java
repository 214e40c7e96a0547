/*
 * Serves three kinds of layout target with one listener, chosen by type: 0 is a ZoomSeekBar, 1 is
 * a _ScrollFixView and any other value is a CarouselLayoutManager. target must match its type, or
 * the cast throws ClassCastException.
 */
package app.animation;

import android.view.View;

import com.fenvaro.ellatia.widget.ZoomSeekBar;
import com.google.android.material.carousel.CarouselLayoutManager;

import compat.DispatchRunnable;

import fenvaro.iab.lib.vip.utils.widget._ScrollFixView;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int type;
    public final Object target;

    public LayoutChangeListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Object target = this.target;
        int type = this.type;
        switch (type) {
            case 0:
                // Static field read keeps the class initialization of the original code.
                int zoomDefault = ZoomSeekBar.defaultValue;
                ((ZoomSeekBar) target).updateGestureExclusion();
                return;
            case 1:
                int scrollFixInit = _ScrollFixView.classInit;
                _ScrollFixView scrollFixView = (_ScrollFixView) target;
                // Requests layout again only when the view height differs from
                // parentMeasuredHeight, so a pass with a matching height does not request yet
                // another layout.
                if (view.getHeight() != scrollFixView.parentMeasuredHeight) {
                    scrollFixView.requestLayout();
                    return;
                }
                return;
            default:
                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) target;
                // Only a size change posts the work, which runs after the current layout pass. A
                // move such as left 0 to 10 with right 100 to 110 keeps the width at 100 and does
                // nothing.
                if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                    view.post(new DispatchRunnable(25, carouselLayoutManager));
                    return;
                }
                return;
        }
    }
}
