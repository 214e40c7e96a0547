/*
 * Chains animations on a GiftSwitchView by starting the view's held next animation whenever a
 * watched animation ends.
 */
package app.gift.anim;

import android.view.animation.Animation;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

public final class GiftSwitchLoopListener implements Animation.AnimationListener {
    public final GiftSwitchView view;

    public GiftSwitchLoopListener(GiftSwitchView view) {
        this.view = view;
    }

    // When one animation ends, the view starts its follow-up animation.
    @Override
    public final void onAnimationEnd(Animation animation) {
        GiftSwitchView view = this.view;
        // nextAnimation is read only when the end event fires, so reassigning it beforehand
        // changes what runs next.
        view.startAnimation(view.nextAnimation);
    }

    /**
     * Only the end event drives the chain.
     */
    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
