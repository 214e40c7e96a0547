/*
 * Places a view, by translation, just below a barrier shown inside a scroll view. The position is
 * recomputed on every layout change of the view this listener is registered on.
 */
package app.ui2;

import android.view.View;

import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;

public final class BarrierTranslationListener implements View.OnLayoutChangeListener {
    public final View view;
    public final NestedScrollView scrollView;
    public final Barrier barrier;

    public BarrierTranslationListener(View view, NestedScrollView scrollView, Barrier barrier) {
        this.view = view;
        this.scrollView = scrollView;
        this.barrier = barrier;
    }

    // Keeps the view just below the barrier, following the scroll position.
    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        View target = this.view;
        View scroll = this.scrollView;
        View barrierView = this.barrier;
        int scrollTop = scroll.getTop();
        // Example: a barrier bottom of 300, a scroll view top of 50 and a scrollY of 100 give a
        // translation of 250. Scrolling further down lowers the value one for one.
        target.setTranslationY(barrierView.getBottom() + scrollTop - scroll.getScrollY());
    }
}
