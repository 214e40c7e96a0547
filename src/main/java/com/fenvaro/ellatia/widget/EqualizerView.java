/*
 * Shows three bars inflated from view_equalizer_animation, all coloured black_alpha80. animateBars
 * first pauses runningAnimator if it is running. On its first call it builds one AnimatorSet that
 * scales the bars' scaleY together over 200 ms and keeps it in barAnimator. Later calls start that
 * same set again, but only when it is not already started.
 */
package com.fenvaro.ellatia.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.fenvaro.ellatia.R;

public class EqualizerView extends LinearLayout {

    /**
     * Read from attribute index 0 of equalizerViewAttrs, defaulting to 3000 when the attribute is
     * absent.
     */
    public final int durationMs;
    public final int barColor;
    public final View firstBar;
    public final View secondBar;
    public final View thirdBar;

    public AnimatorSet barAnimator;
    public AnimatorSet runningAnimator;

    public EqualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.EqualizerView, 0, 0);

        try {
            // The colour comes from a resource, not from the styled attributes, so XML can't
            // change it.
            this.barColor = context.getResources().getColor(R.color.black_alpha80);
            this.durationMs = a.getInt(0, 3_000);
        } finally {
            // Recycling in finally returns the TypedArray even if one of the reads throws.
            a.recycle();
        }

        // Inflated into this view with attach true, so the three bars below are found among its
        // children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_equalizer_animation, this, true);

        this.firstBar = findViewById(R.id.barFirst);
        this.secondBar = findViewById(R.id.barSecond);
        this.thirdBar = findViewById(R.id.barThird);

        firstBar.setBackgroundColor(barColor);
        secondBar.setBackgroundColor(barColor);
        thirdBar.setBackgroundColor(barColor);
    }

    public final void animateBars() {
        if (runningAnimator != null && runningAnimator.isRunning()) {
            if (runningAnimator.isStarted()) {
                runningAnimator.pause();
            }
        }

        if (barAnimator == null) {
            // The variable names don't match their targets: firstBar scales to 0.4, secondBar to
            // 0.7 and thirdBar to 0.3. With a single value, each animator starts from the bar's
            // current scaleY.
            ObjectAnimator barSecond = ObjectAnimator.ofFloat(firstBar, "scaleY", 0.4f);
            ObjectAnimator barThird = ObjectAnimator.ofFloat(secondBar, "scaleY", 0.7f);
            ObjectAnimator barFirst = ObjectAnimator.ofFloat(thirdBar, "scaleY", 0.3f);

            barAnimator = new AnimatorSet();
            barAnimator.playTogether(barFirst, barThird, barSecond);
            barAnimator.setDuration(200);
            barAnimator.start();
        } else {
            // isStarted is false once the set has ended, so a later call starts it again, while
            // calls during a run are ignored.
            if (!barAnimator.isStarted()) {
                barAnimator.start();
            }
        }
    }
}
