/*
 * A checkable view whose look follows progress, 0 unchecked to 1 checked: a change of the checked
 * state animates progress toward its end and calls updateGeometry on every frame, so a subclass
 * recomputes what it draws from progress there. A tap toggles the state.
 */
package tick;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

public abstract class AnimatedCheckView extends View implements Checkable {
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    public float progress;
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
        animator = ValueAnimator.ofFloat(progress, checked ? 1f : 0f);
        animator.setDuration(250);
        animator.addUpdateListener(animation -> {
            progress = (Float) animation.getAnimatedValue();
            updateGeometry();
        });
        animator.start();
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
