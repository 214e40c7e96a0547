/*
 * A seek bar that draws its own rounded track and progress fill and handles touch itself. Drawn
 * thickness depends on expanded and on scaleFactor, which setExpanded animates between 1 and 2. A
 * press expands the bar, stops the parent intercepting and calls onStartTrackingTouch; release or
 * cancel reverses this. Down and move events map x to progress and report it as user-made. While
 * attached, a layout change listener and an insets handler are registered. updateGestureExclusion
 * marks a vertically centred strip, at most 200 dp tall, as excluded from system gestures; it is
 * cleared on detach.
 */
package com.fenvaro.ellatia.widget;

import app.ui.InsetsHandler;

import compat.DispatchRunnable;

import androidx.core.view.ViewCompat;

import app.animation.LayoutChangeListener;
import app.animation.AnimationUpdateHandler;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;

import java.util.Collections;
import java.util.List;
import androidx.appcompat.widget.AppCompatSeekBar;

public final class ZoomSeekBar extends AppCompatSeekBar {

    public static final int defaultValue = 0;
    
    public final Paint progressPaint;
    public final Paint trackPaint;
    /**
     * Starts at 1; setExpanded animates it from its current value toward 2.0 or 1.0.
     */
    public float scaleFactor;

    /**
     * Pixel sizes from 3 dp and 6 dp at the system density; e.g. at density 2.0 they are 6 and 12
     * px.
     */
    public final int normalThickness;
    public final int expandedThickness;

    /**
     * Changed only through setExpanded, which uses it to skip repeated calls.
     */
    public boolean expanded;
    /**
     * One Rect reused for every exclusion update.
     */
    public final Rect gestureRect;

    /**
     * Kept here because setOnSeekBarChangeListener is overridden and stores the listener only in
     * this field; onTouchEvent calls it directly.
     */
    public OnSeekBarChangeListener seekListener;

    public final LayoutChangeListener layoutChangeListener;
    public final InsetsHandler insetsListener;

    public ZoomSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        Paint progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(-1);
        progressPaint.setStyle(Paint.Style.FILL);
        this.progressPaint = progressPaint;

        Paint trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setColor(-1);
        trackPaint.setAlpha(60);
        trackPaint.setStyle(Paint.Style.FILL);
        this.trackPaint = trackPaint;

        this.scaleFactor = 1.0f;

        // Density comes from Resources.getSystem(), not the view's context, here and in the other
        // size calculations.
        this.normalThickness = (int) (3 * Resources.getSystem().getDisplayMetrics().density);
        this.expandedThickness = (int) (6 * Resources.getSystem().getDisplayMetrics().density);

        this.gestureRect = new Rect();

        this.layoutChangeListener = new LayoutChangeListener(0, this);
        this.insetsListener = new InsetsHandler(10, this);

        // With no thumb, zero thumb offset and zero padding, the drawn track spans 0 to width,
        // matching the x fraction onTouchEvent uses.
        setThumb(null);
        setThumb(null);
        setThumbOffset(0);
        
        setSplitTrack(false);
        setPadding(0, 0, 0, 0);
    }

    public final void updateGestureExclusion() {
        int currentSdk = Build.VERSION.SDK_INT;
        // Needs API 29 and a measured size; before layout, getWidth or getHeight is 0 and nothing
        // is set.
        if (currentSdk < 29 || getWidth() <= 0 || getHeight() <= 0) return;

        // Example: at density 3.0, maxHeight is 600 px; for a 900 px tall view, feasibleHeight is
        // 600 and topOffset is 150, centring the strip.
        int maxHeight = (int) (200 * Resources.getSystem().getDisplayMetrics().density);
        int realHeight = getHeight();
        int feasibleHeight = realHeight > maxHeight ? maxHeight : realHeight;

        int topOffset = (getHeight() - feasibleHeight) / 2;
        // Clamped so the strip never starts above 0.
        if (topOffset < 0) {
            topOffset = 0;
        }

        int leftOffset = 0;
        int rightOffset = leftOffset + getWidth();

        Rect gesture = this.gestureRect;
        // The rect spans the view's full width, in the view's own coordinates.
        gesture.set(leftOffset, topOffset, rightOffset, topOffset + feasibleHeight);
        List exclusionRects = Collections.singletonList(gesture);
        
        if (currentSdk >= 29) {
            setSystemGestureExclusionRects(exclusionRects);
        }
    }

    /** Recomputes the exclusion once the bar is laid out (posted from onAttachedToWindow). */
    public final void refresh() {
        updateGestureExclusion();
    }

    public final void setExpanded(boolean targetState) {
        // Repeated calls with the same state return early, so a stream of move events can't
        // restart the animation.
        if (this.expanded == targetState) return;
        this.expanded = targetState;
        
        // Starting from the current scaleFactor lets a reversal mid-animation continue from where
        // it is instead of jumping.
        ValueAnimator animator = ValueAnimator.ofFloat(this.scaleFactor, targetState ? 2.0f : 1.0f);
        animator.setDuration(150);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new AnimationUpdateHandler(0, this));
        animator.start();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered here and removed in onDetachedFromWindow, so the listener is active only
        // while attached.
        addOnLayoutChangeListener(this.layoutChangeListener);
        ViewCompat.setOnApplyWindowInsetsListener(this, this.insetsListener);
        
        post(new DispatchRunnable(6, this));
    }

    @Override
    public final void onDetachedFromWindow() {
        removeOnLayoutChangeListener(this.layoutChangeListener);
        // Passing null clears the insets listener set in onAttachedToWindow.
        ViewCompat.setOnApplyWindowInsetsListener(this, null);
        
        int currentSdk = Build.VERSION.SDK_INT;
        if (currentSdk >= 29) {
            // Any exception from clearing the exclusion rects is swallowed, so
            // super.onDetachedFromWindow is always reached.
            try {
                List holder = Collections.emptyList();
                if (currentSdk >= 29) {
                    setSystemGestureExclusionRects(holder);
                }
            } catch (Throwable ex) {
                // ignored
            }
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int saveCount = canvas.save();
        try {
            float centerY = canvas.getHeight() / 2.0f;
            // Both inputs change the thickness: e.g. at density 2.0, a collapsed bar at scale 1 is
            // 6 px thick. On press, expanded switches at once to 12 px × 1, and the animation
            // grows it to 12 × 2 = 24 px.
            int baseRadius = this.expanded ? this.expandedThickness : this.normalThickness;
            float trackWidth = this.scaleFactor * baseRadius;
            
            float yTop = centerY - trackWidth / 2;
            float yBot = trackWidth / 2 + centerY;

            RectF fullArea = new RectF(0.0f, yTop, canvas.getWidth(), yBot);
            canvas.drawRoundRect(fullArea, trackWidth / 2, trackWidth / 2, this.trackPaint);

            // Float division; e.g. progress 250 of max 1000 on a 400 px canvas gives a 100 px fill
            // drawn over the track.
            float progressRatio = (float) getProgress() / getMax();
            float currentX = progressRatio * canvas.getWidth();

            float filledWidth = currentX;
            RectF filledArea = new RectF(0.0f, yTop, filledWidth, yBot);

            canvas.drawRoundRect(filledArea, trackWidth / 2, trackWidth / 2, this.progressPaint);
        } finally {
            // restoreToCount in finally undoes the save even if drawing throws.
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Exclusion depends on size, so it is recomputed whenever the size changes.
        updateGestureExclusion();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;

        float dynamicDensity = Resources.getSystem().getDisplayMetrics().density;
        // Touches more than 80 dp above or below the view return false and are not handled, except
        // release and cancel; within that slop they count even outside the view's bounds.
        int expansionRange = (int) (80 * dynamicDensity);
        
        if (event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL
                && (event.getY() < -expansionRange || event.getY() > getHeight() + expansionRange)) {
            return false;
        }

        switch (event.getAction()) {
            // A press: the parent is kept from taking the gesture, the bar expands,
            // then onStartTrackingTouch is called.
            case MotionEvent.ACTION_DOWN:
                ViewParent parent;
                if ((parent = getParent()) != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                
                setExpanded(true);
                if (this.seekListener != null) {
                    OnSeekBarChangeListener listener = this.seekListener;
                    if (listener != null) {
                        listener.onStartTrackingTouch(this);
                    }
                }
                break;
            // Release and cancel undo the press steps, expanding false before
            // onStopTrackingTouch.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                ViewParent parentTwo;
                if ((parentTwo = getParent()) != null) {
                    parentTwo.requestDisallowInterceptTouchEvent(false);
                }
                setExpanded(false);
                if (this.seekListener != null) {
                    OnSeekBarChangeListener listener = this.seekListener;
                    if (listener != null) {
                        listener.onStopTrackingTouch(this);
                    }
                }
                break;
        }

        // Only press and move change progress; release doesn't.
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            float rawFraction = event.getX() / getWidth();
            float clampedFloat;
            
            // Example: on a 400 px wide bar, x = -20 gives 0, x = 500 gives 1.25, clamped to 1,
            // and x = 100 gives 0.25, i.e. progress 250 when max is 1000.
            if (rawFraction < 0.0f) {
                clampedFloat = 0.0f;
                rawFraction = clampedFloat;
            } else {
                clampedFloat = 1.0f;
                if (rawFraction > 1.0f) {
                    rawFraction = clampedFloat;
                }
            }

            int targetProgress = (int) (rawFraction * getMax());
            setProgress(targetProgress);
            
            // Reports getProgress after setProgress, so the listener receives the value the seek
            // bar actually holds.
            int dispatchProgress = getProgress();
            boolean fromUserFlag = true;
            
            if (this.seekListener != null) {
                OnSeekBarChangeListener listener = this.seekListener;
                if (listener != null) {
                    listener.onProgressChanged(this, dispatchProgress, fromUserFlag);
                }
            }
        }
        
        // Returns true for every in-range event so the view keeps receiving the rest of the
        // gesture.
        return true;
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.seekListener = listener;
    }
}
