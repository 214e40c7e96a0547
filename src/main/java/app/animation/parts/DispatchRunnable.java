/*
 * The zoom seek bar's part of compat.DispatchRunnable (an R8 merge of many unrelated deferred
 * actions), under the same kind number:
 * 6: posted from onAttachedToWindow, so it runs after the first layout and computes the bar's
 *    system-gesture exclusion strip once the bar has a size.
 * The original stays out of the build: most of its kinds run inside library internals.
 */
package app.animation.parts;

import com.fenvaro.ellatia.widget.ZoomSeekBar;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 6) {
            ((ZoomSeekBar) target).refresh();
        }
    }
}
