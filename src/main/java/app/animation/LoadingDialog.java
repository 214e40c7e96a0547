/*
 * Shows a borderless dialog that holds a Lottie animation. The cancelable flag controls both
 * back-press and outside-touch cancelling, and an optional dismiss listener is attached when the
 * dialog is created. animationView exists only after onCreate, which Dialog runs on first show, so
 * showAnimated shows first, and both helpers skip the animation call while it is null.
 */
package app.animation;

import app.reward.RewardedDismissListener;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import com.airbnb.lottie.LottieAnimationView;

public final class LoadingDialog extends Dialog {
    public LottieAnimationView animationView;
    public final boolean cancelable;
    public final RewardedDismissListener dismissListener;

    public LoadingDialog(Context context, int flags) {
        super(context);
        // Cancelable unless the 2 bit is set: flags 0 gives a cancelable dialog, while flags 2 or
        // 3 give a non-cancelable one.
        this.cancelable = (flags & 2) == 0;
        this.dismissListener = null;
    }

    public LoadingDialog(Context context, boolean cancelable, RewardedDismissListener rewardedDismissListener) {
        super(context);
        this.cancelable = cancelable;
        this.dismissListener = rewardedDismissListener;
    }

    public final void cancelAndDismiss() {
        LottieAnimationView lottieAnimationView = this.animationView;
        if (lottieAnimationView != null) {
            lottieAnimationView.cancelAnimation();
        }
        dismiss();
    }

    public final void showAnimated() {
        show();
        LottieAnimationView lottieAnimationView = this.animationView;
        if (lottieAnimationView != null) {
            lottieAnimationView.playAnimation();
        }
    }

    @Override // android.app.Dialog
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558580);
        this.animationView = (LottieAnimationView) findViewById(2131362415);
        Window window = getWindow();
        if (window != null) {
            // Color 0 is fully transparent, so the window's default background is hidden behind
            // the layout.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        setCanceledOnTouchOutside(this.cancelable);
        setCancelable(this.cancelable);
        RewardedDismissListener rewardedDismissListener = this.dismissListener;
        if (rewardedDismissListener != null) {
            setOnDismissListener(rewardedDismissListener);
        }
    }
}
