/*
 * Text view that shows the time left until endTime as "HH : MM : SS". The display is refreshed by
 * a coroutine launched with the nearest lifecycle owner found up the view tree. Setting endTime or
 * attaching to a window cancels any running job and starts a new one, and detaching cancels it.
 * updateCountdownText recomputes the text from the wall clock each time it is called.
 */
package fenvaro.iab.lib.vip.utils.widget;

import countdown.CountdownTickBlock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LifecycleOwner;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;
import scope.CoroutineLauncher;
import kotlinx.coroutines.Job;

public final class _CountdownView extends AppCompatTextView {
    /**
     * Millisecond sizes of an hour, a minute and a second, fixed in the constructor and used for
     * the field split in updateCountdownText.
     */
    public final int millisPerHour;
    public final int millisPerMinute;
    public final int millisPerSecond;
    /**
     * Compared with System.currentTimeMillis, so it is an epoch time in milliseconds.
     */
    public long endTime;
    public Job countdownJob;

    public _CountdownView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        this.millisPerSecond = 1000;
        this.millisPerMinute = 1000 * 60;
        this.millisPerHour = 1000 * 60 * 60;
    }

    public static final void updateCountdownText(_CountdownView countdownView) {
        String string;
        long remaining = countdownView.endTime - System.currentTimeMillis();
        // A zero or past end time shows all zeros rather than negative fields.
        if (remaining <= 0) {
            string = "00 : 00 : 00";
        } else {
            // For example, 3,725,000 ms left gives hours 1, withoutHours 125,000 and minutes 2.
            // The seconds are (125,000 − 120,000) / 1000 = 5, so the text is "01 : 02 : 05". Hours
            // are not capped, so 100 hours prints as 100.
            long hours = remaining / countdownView.millisPerHour;
            long withoutHours = remaining - (hours * countdownView.millisPerHour);
            long minutes = withoutHours / countdownView.millisPerMinute;
            // Locale.US keeps the digits ASCII whatever the device locale.
            string = String.format(Locale.US, "%02d : %02d : %02d", Arrays.copyOf(new Object[]{Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf((withoutHours - (countdownView.millisPerMinute * minutes)) / countdownView.millisPerSecond)}, 3));
        }
        countdownView.setText(string);
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final void setEndTime(long endTime) {
        this.endTime = endTime;
        // Restarting makes a new end time take effect at once, even while a job is running.
        startTicker();
    }

    public final void startTicker() {
        // The old job is cancelled first, so each view has at most one running ticker.
        Job job = this.countdownJob;
        if (job != null) {
            job.cancel(null);
        }
        // While detached nothing is launched; onAttachedToWindow calls this again later.
        if (isAttachedToWindow()) {
            // Walk up the view tree to find the nearest lifecycle owner.
            View view = this;
            LifecycleOwner lifecycleOwner = null;
            while (true) {
                if (view != null) {
                    // Each view is checked for a lifecycle owner kept in a view tag. A view
                    // without a parent falls back to a parent kept in a second tag. The walk stops
                    // at the first owner found or when no View parent remains.
                    Object tag = view.getTag(2131362917);
                    if (!(tag instanceof LifecycleOwner)) {
                        tag = null;
                    }
                    lifecycleOwner = (LifecycleOwner) tag;
                    if (lifecycleOwner == null) {
                        ViewParent parent = view.getParent();
                        if (parent == null) {
                            Object parentTag = view.getTag(2131362916);
                            if (!(parentTag instanceof ViewParent)) {
                                parentTag = null;
                            }
                            parent = (ViewParent) parentTag;
                        }
                        if (parent instanceof View) {
                            view = (View) parent;
                        } else {
                            view = null;
                        }
                    } else {
                        break;
                    }
                } else {
                    break;
                }
            }
            // With no owner found, the job is null and the text stays as last set.
            this.countdownJob = lifecycleOwner != null ? CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(lifecycleOwner), null, new CountdownTickBlock(this, null), 3) : null;
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTicker();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops updates off screen, and the reference is kept, so the next
        // start cancels it again before relaunching.
        Job job = this.countdownJob;
        if (job != null) {
            job.cancel(null);
        }
    }
}
