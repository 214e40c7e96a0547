/*
 * A checkable view whose look follows progress, 0 unchecked to 1 checked: a change of the checked
 * state animates progress toward its end (through AnimationUpdateHandler kind 2) and calls
 * updateGeometry on every frame, so a subclass recomputes what it draws from progress there. A tap
 * toggles the state.
 */
package tick;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import app.animation.AnimationUpdateHandler;

public abstract class AnimatedCheckView extends View implements Checkable {
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    public float progress;
    /** The running animation's fraction, 0 to 1, set by AnimationUpdateHandler kind 2. */
    public float animProperty;
    private float from;
    private float to;
    private boolean checked;
    private ValueAnimator animator;

    public AnimatedCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    /** Recomputes the drawing from progress; called on every animation frame. */
    public void updateGeometry() {
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        refreshDrawableState();
        if (animator != null) {
            animator.cancel();
        }
        from = progress;
        to = checked ? 1f : 0f;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(250);
        animator.addUpdateListener(new AnimationUpdateHandler(2, this));
        animator.start();
    }

    /** Moves progress the animated fraction of the way from where it was toward the new state. */
    public void onAnimPropertyChanged() {
        progress = from + (to - from) * animProperty;
        updateGeometry();
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public boolean performClick() {
        toggle();
        return super.performClick();
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, CHECKED_STATE_SET);
        }
        return state;
    }
}
