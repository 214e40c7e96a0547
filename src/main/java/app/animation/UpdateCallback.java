/*
 * Animator update listener for a drawable: kind 1 (ShimmerDrawable's) redraws the drawable on
 * every animation frame.
 */
package app.animation;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

public final class UpdateCallback implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public UpdateCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (kind == 1) {
            ((Drawable) target).invalidateSelf();
        }
    }
}
