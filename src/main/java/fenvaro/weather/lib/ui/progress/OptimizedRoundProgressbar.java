/*
 * Indeterminate spinner that strokes an arc path with a sweep gradient whose colors run edge,
 * center, edge. onSizeChanged fits a square arc box inside the view and builds the shader and
 * stroke width. When the view's aggregated visibility changes, an endlessly repeating 0 to 1
 * animator is started or ended; its updates go to an AnimationUpdateHandler built with this view.
 * In the layout editor the animator is not started, and a fixed arc is placed in arcPath instead.
 * onDraw only strokes the current arcPath.
 */
package fenvaro.weather.lib.ui.progress;

import app.animation.AnimationUpdateHandler;

import roundprogress.RoundProgressStyleable;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class OptimizedRoundProgressbar extends View {
    public static final int ZERO_VALUE = 0;

    public int[] gradientColors;
    public float arcLeft;
    public float arcTop;
    public float arcRight;
    public float arcBottom;
    public int viewWidth;
    public int viewHeight;

    public final Path arcPath;
    public final Paint arcPaint;
    public final ValueAnimator animator;

    public OptimizedRoundProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.gradientColors = new int[]{0, 0};
        this.arcPath = new Path();

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        // -1 is ValueAnimator.INFINITE, so the animator runs until end() is called.
        valueAnimator.setRepeatCount(-1);
        valueAnimator.addUpdateListener(new AnimationUpdateHandler(3, this));
        this.animator = valueAnimator;

        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.STROKE);
        // Round caps give the arc rounded ends instead of flat cut ends.
        paint.setStrokeCap(Paint.Cap.ROUND);
        this.arcPaint = paint;

        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attrs, RoundProgressStyleable.ATTRS);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "obtainStyledAttributes(...)");

        int colorCenter = obtainStyledAttributes.getColor(0, getContext().getColor(2131100687));
        int colorEdge = obtainStyledAttributes.getColor(1, getContext().getColor(2131100686));

        int[] colors = new int[3];
        // The edge color goes at both ends so the gradient meets itself without a seam where the
        // sweep wraps at 0°/360°.
        colors[0] = colorEdge;
        colors[1] = colorCenter;
        colors[2] = colorEdge;

        this.gradientColors = colors;
        obtainStyledAttributes.recycle();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        canvas.drawPath(this.arcPath, this.arcPaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Unchanged or zero sizes keep the current box and shader.
        if (w > 0 && h > 0 && (this.viewWidth != w || this.viewHeight != h)) {
            this.viewWidth = w;
            this.viewHeight = h;
            // Stroke width is a fifteenth of the smaller side, capped at 12dp.
            float min = Math.min(Math.min(w, h) / 15.0f,
                    TypedValue.applyDimension(1, Integer.valueOf(12).floatValue(), getResources().getDisplayMetrics()));
            float centerX = w / 2.0f;
            float centerY = h / 2.0f;
            // The radius is inset by the full stroke width, which leaves a half-stroke margin. For
            // example, with 300×200 and 12 dp = 24 px, the stroke is min(13.3, 24) = 13.3 and the
            // radius is 100 − 13.3 = 86.7, giving a box from 63.3 to 236.7 by 13.3 to 186.7.
            float radius = Math.min(centerX, centerY) - min;
            this.arcLeft = centerX - radius;
            this.arcTop = centerY - radius;
            this.arcRight = centerX + radius;
            this.arcBottom = radius + centerY;

            Paint paint = this.arcPaint;
            // The gradient is centred on the arc's centre, and null positions spread the three
            // colors evenly around the circle. It is rebuilt only here.
            paint.setShader(new SweepGradient(centerX, centerY, this.gradientColors, null));
            paint.setStrokeWidth(min);
        }
    }

    @Override
    public final void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        if (isVisible) {
            if (isInEditMode()) {
                this.arcPath.reset();
                // The angles are in degrees clockwise from the 3 o'clock position, using the box
                // from onSizeChanged; before a size is known that box is all zeros.
                this.arcPath.addArc(this.arcLeft, this.arcTop, this.arcRight, this.arcBottom, 60.0f, 120.0f);
            } else {
                this.animator.start();
            }
        } else {
            // end() stops the animator, so the arc stops moving whenever the view or any ancestor
            // is hidden.
            this.animator.end();
        }
    }
}
