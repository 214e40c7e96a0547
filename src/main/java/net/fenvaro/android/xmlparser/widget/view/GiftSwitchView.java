/*
 * Image view of the gift promotion that holds the animation to run next: GiftSwitchLoopListener
 * starts it whenever a watched animation ends.
 */
package net.fenvaro.android.xmlparser.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatImageView;

public class GiftSwitchView extends AppCompatImageView {
    public Animation nextAnimation;

    public GiftSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
