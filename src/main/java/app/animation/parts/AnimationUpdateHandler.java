/*
 * The zoom seek bar's and the round spinner's part of app.animation.AnimationUpdateHandler (an R8
 * merge of one animator update listener for several unrelated views), under the same kind numbers:
 * 0: each frame stores the animated value as the seek bar's scaleFactor and redraws it.
 * 3: each frame rebuilds the spinner's arc from the clock: the head turns once every 1500 ms and
 *    the sweep rises from 0 to 300 degrees and back over 6000 ms, centred on the head.
 * The original stays out of the build: its other kinds reach into library internals.
 */
package app.animation.parts;

import android.animation.ValueAnimator;
import android.graphics.Path;

import com.fenvaro.ellatia.widget.ZoomSeekBar;

import fenvaro.weather.lib.ui.progress.OptimizedRoundProgressbar;

public final class AnimationUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final Object target;

    public AnimationUpdateHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (type == 0) {
            ZoomSeekBar zoomSeekBar = (ZoomSeekBar) target;
            zoomSeekBar.scaleFactor = (Float) animation.getAnimatedValue();
            zoomSeekBar.invalidate();
        } else if (type == 3) {
            OptimizedRoundProgressbar bar = (OptimizedRoundProgressbar) target;
            long now = System.currentTimeMillis();
            float progress = (now % 1500) / 1500f * 360f;
            float rotateFactor = (now % 6000) / 6000f;
            float sweepAngle = 300f * (rotateFactor > 0.5f ? 2f * (1f - rotateFactor) : 2f * rotateFactor);
            Path path = bar.arcPath;
            path.reset();
            path.addArc(bar.arcLeft, bar.arcTop, bar.arcRight, bar.arcBottom, progress - sweepAngle / 2f, sweepAngle);
            bar.invalidate();
        }
    }
}
