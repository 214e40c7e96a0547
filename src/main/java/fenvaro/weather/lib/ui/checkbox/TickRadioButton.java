/*
 * Animated check view drawn as a ring with a tick drawable inside it, both driven by a progress
 * value. Size changes store the dimensions and call updateGeometry. That method turns progress
 * into ring color, stroke width, ring radius and tick bounds, then invalidates the view. onDraw
 * only paints with the stored values: a circle at the view center and the drawable. Styled
 * attributes give the tick drawable and the checked and unchecked colors, each with a resource
 * fallback.
 */
package fenvaro.weather.lib.ui.checkbox;

import tick.AnimatedCheckView;
import tick.TickStyleable;

import util.StringBuilderHelper;

import color.ColorBlend;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import kotlin.jvm.internal.Intrinsics;

public final class TickRadioButton extends AnimatedCheckView {
    public final Paint paint;
    public final Drawable tickDrawable;
    public final int checkedColor;
    public final int uncheckedColor;
    public float viewWidth;
    public float viewHeight;
    public float ringRadius;

    public TickRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, and the stroke style makes the circle a ring rather
        // than a disc.
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.STROKE);
        this.paint = paint;

        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attrs, TickStyleable.ATTRS);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "obtainStyledAttributes(...)");

        Drawable drawable = obtainStyledAttributes.getDrawable(1);
        // A drawable missing from the attributes falls back to a resource drawable.
        this.tickDrawable = drawable == null ? getContext().getDrawable(2131231409) : drawable;

        this.checkedColor = obtainStyledAttributes.getColor(2, getContext().getColor(2131100690));
        this.uncheckedColor = obtainStyledAttributes.getColor(0, getContext().getColor(2131100688));
        // The TypedArray is recycled only after all three values are read.
        obtainStyledAttributes.recycle();
    }

    // Recomputes ring stroke, color and tick bounds from the current progress and size.
    public final void updateGeometry() {
        float width = this.viewWidth;
        float tickHalfSize = 0.0f;
        // Nothing is computed until both sizes are positive, so a progress change before layout
        // leaves the geometry unset.
        if (!(width <= 0.0f) && !(this.viewHeight <= 0.0f)) {
            float progress = this.progress;
            float ringFraction;
            // The ring fraction rises over the first half of progress and the tick fraction over
            // the second half. For example, progress 0.25 gives ring 0.5 and tick 0, and progress
            // 0.75 gives ring 1 and tick 0.5.
            if (progress > 0.5f) {
                ringFraction = 1.0f;
            } else {
                ringFraction = 2 * progress;
            }
            float tickFraction;
            if (progress < 0.5f) {
                tickFraction = 0.0f;
            } else {
                tickFraction = (progress - 0.5f) * 2;
            }
            // The blend input |progress − 0.5|·2 is 1 at both ends and 0 at the midpoint, so the
            // size scale is symmetric around half progress.
            float scale = StringBuilderHelper.interpolate(1, 0.85f, Math.abs(progress - 0.5f) * 2, 0.85f);
            float totalSize = Math.min(this.viewWidth, this.viewHeight) * scale;
            float radius = totalSize / 2.0f;
            // The lower stroke bound is a twelfth of the scaled diameter; for example, a 120 px
            // diameter gives 10 px.
            float minStrokeWidth = totalSize / 12.0f;
            float strokeWidth = StringBuilderHelper.interpolate(radius, minStrokeWidth, ringFraction, minStrokeWidth);
            Paint paint = this.paint;
            paint.setColor(ColorBlend.blend(ringFraction, this.checkedColor, this.uncheckedColor));
            paint.setStrokeWidth(strokeWidth);
            // Half the stroke is subtracted so the stroke's outer edge lies on the scaled circle.
            // For example, radius 60 with stroke 10 gives ringRadius 55, and the ring reaches out
            // to 60.
            this.ringRadius = radius - (strokeWidth / 2.0f);
            // The tick has zero size until progress passes 0.5, and at progress 1 its half size
            // equals the ring radius.
            if (tickFraction > 0.0f) {
                tickHalfSize = radius * tickFraction;
            }
            Drawable drawable = this.tickDrawable;
            if (drawable != null) {
                float currentWidth = this.viewWidth;
                float currentHeight = this.viewHeight;
                // The bounds are centred on the view and cast to int, which truncates the
                // fractional pixels.
                drawable.setBounds(
                        (int) ((currentWidth / 2.0f) - tickHalfSize),
                        (int) ((currentHeight / 2.0f) - tickHalfSize),
                        (int) ((currentWidth / 2.0f) + tickHalfSize),
                        (int) ((currentHeight / 2.0f) + tickHalfSize)
                );
            }
            invalidate();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, this.ringRadius, this.paint);
        Drawable drawable = this.tickDrawable;
        if (drawable != null) {
            drawable.draw(canvas);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Zero sizes are ignored, and an unchanged size skips the recomputation.
        if (w > 0 && h > 0) {
            float width = w;
            if (this.viewWidth != width || this.viewHeight != h) {
                this.viewWidth = width;
                this.viewHeight = h;
                updateGeometry();
            }
        }
    }
}
