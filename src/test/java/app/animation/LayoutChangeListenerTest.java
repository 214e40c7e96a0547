/*
 * Calls LayoutChangeListener, built with 2 and an overridden CarouselLayoutManager, with hand-made
 * new and old bounds, and counts that manager's requestLayout calls to see whether a layout is
 * requested and when.
 */
package app.animation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The carousel kind: only a size change re-lays the carousel out, after the current pass (DispatchRunnable kind 25). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutChangeListenerTest {
    private int requests;

    @Test
    public void onlyASizeChangeRequestsALayoutAfterThePass() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        activity.setContentView(view);
        // Lets the activity's own pending layout work finish before the listener is created.
        shadowOf(Looper.getMainLooper()).idle();
        LayoutChangeListener listener = new LayoutChangeListener(2, new CarouselLayoutManager() {
            @Override
            public void requestLayout() {
                requests++;
            }
        });
        requests = 0; // the manager's own set-up requests layouts

        // New bounds 10..110 by 0..50 and old bounds 0..100 by 0..50 give a width of 100 and a
        // height of 50 both times; the view only moved.
        listener.onLayoutChange(view, 10, 0, 110, 50, 0, 0, 100, 50);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, requests);

        // The width goes from 100 to 120. The count is still 0 right after the call, so the
        // request is posted, and it appears only once the looper runs.
        listener.onLayoutChange(view, 0, 0, 120, 50, 0, 0, 100, 50);
        assertEquals(0, requests);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, requests);
    }
}
