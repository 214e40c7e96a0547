/*
 * Animation listener of the exit-rate dialog's reward animation (kind 4): once the animation has
 * played, the reward image under it is shown.
 */
package common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.dialogs.ExitRateDialogFragment;

public final class ListItem extends AnimatorListenerAdapter {
    public final int kind;
    public final ExitRateDialogFragment fragment;

    public ListItem(int kind, ExitRateDialogFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (fragment.rewardImage != null) {
            fragment.rewardImage.setVisibility(View.VISIBLE);
        }
    }
}
