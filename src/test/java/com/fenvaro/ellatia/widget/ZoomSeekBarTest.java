/*
 * Feeds raw MotionEvents straight to a ZoomSeekBar inside a Robolectric activity and checks its
 * progress, press scale, touch bounds and gesture-exclusion rectangle. attach logs every listener
 * callback into calls, and idle advances the paused main looper so layout and animations can
 * finish.
 */
package com.fenvaro.ellatia.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The player's seek bar: a drag maps x to progress as a user change and grows the bar while pressed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZoomSeekBarTest {
    /**
     * Log of listener callbacks in firing order; JUnit makes a new instance per test, so it starts
     * empty.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Max 1000 makes progress read as thousandths of the width; the 50 ms idle lets layout run
     * before any touch or location query.
     */
    private ZoomSeekBar attach(int width, int height) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        ZoomSeekBar bar = new ZoomSeekBar(activity, null);
        bar.setMax(1000);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar s, int p, boolean fromUser) { calls.add("progress " + p + " " + fromUser); }
            @Override public void onStartTrackingTouch(SeekBar s) { calls.add("start"); }
            @Override public void onStopTrackingTouch(SeekBar s) { calls.add("stop"); }
        });
        root.addView(bar, new FrameLayout.LayoutParams(width, height));
        activity.setContentView(root);
        idle(50);
        return bar;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static boolean touch(ZoomSeekBar bar, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return bar.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void dragSeeksClampsAndGrowsWhilePressed() {
        ZoomSeekBar bar = attach(300, 40);
        // 75 of 300 px is a quarter of the width: 0.25 × 1000 = 250, reported as a user change.
        assertTrue(touch(bar, MotionEvent.ACTION_DOWN, 75, 20));
        assertEquals(250, bar.getProgress());
        idle(300);
        assertEquals(2.0f, bar.scaleFactor, 0.001f);
        // x 450 lies past the 300 px width, so progress clamps to the maximum 1000.
        touch(bar, MotionEvent.ACTION_MOVE, 450, 20);
        touch(bar, MotionEvent.ACTION_UP, 450, 20);
        idle(300);
        assertEquals(1000, bar.getProgress());
        assertEquals(1.0f, bar.scaleFactor, 0.001f);
        assertFalse(bar.expanded);
        assertEquals(List.of("start", "progress 250 true", "progress 1000 true", "stop"), calls);
    }

    @Test
    public void touchBeyondTheSlopIsNotTaken() {
        ZoomSeekBar bar = attach(300, 40);
        float slop = 80 * Resources.getSystem().getDisplayMetrics().density;
        // The bar is 40 px tall, and this down lands 5 px beyond its bottom edge plus the slop, so
        // it is refused and nothing is logged.
        assertFalse(touch(bar, MotionEvent.ACTION_DOWN, 75, 40 + slop + 5));
        assertEquals(0, bar.getProgress());
        assertFalse(bar.expanded);
        assertTrue(calls.isEmpty());
    }

    @Test
    public void tallBarExcludesACentredStripOfAtMost200dp() {
        float density = Resources.getSystem().getDisplayMetrics().density;
        int strip = (int) (200 * density);
        ZoomSeekBar bar = attach(300, strip + 100);
        int[] at = new int[2];
        bar.getLocationOnScreen(at);
        // At density 1 the strip is 200 px in a 300 px bar, so the rectangle spans from top+50 to
        // top+250: the 100 px left over is split evenly above and below.
        Rect expected = new Rect(at[0], at[1] + 50, at[0] + 300, at[1] + 50 + strip);
        assertEquals(Collections.singletonList(expected), bar.getSystemGestureExclusionRects());
    }
}
