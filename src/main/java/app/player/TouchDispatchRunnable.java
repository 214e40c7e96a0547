/*
 * Sends a single synthetic press to a progress bar at a given x, centred vertically. Mode 0
 * targets EpisodeOverlay's bar, and any other mode targets EllatiaControlView's bar.
 */
package app.player;

import android.view.MotionEvent;
import android.view.View;

public final class TouchDispatchRunnable implements Runnable
{
   public TouchDispatchRunnable(ReleasablePlaybackListener target, float touchX, int mode) {
      super();
      this.mode = mode;
      this.target = target;
      this.touchX = touchX;
   }

   @Override
   public final void run() {
      View view;
      float y;
      MotionEvent motionEvent;
      switch(this.mode) {
         case 0:
            // The mode must match the target's class, or this cast throws ClassCastException.
            view = ((EpisodeOverlay)target).progressBar;
            y = view.getHeight() / 2.0F;
            // Action 0 is ACTION_DOWN, and the times and meta state are zero; y is half the bar
            // height, e.g. 20 for a 40 px bar.
            motionEvent = MotionEvent.obtain(0L, 0L, 0, this.touchX, y, 0);
            view.dispatchTouchEvent(motionEvent);
            // recycle returns the event to the pool, so it must not be used afterwards.
            motionEvent.recycle();
            return;
         default:
            view = ((EllatiaControlView)target).progressBar;
            y = view.getHeight() / 2.0F;
            motionEvent = MotionEvent.obtain(0L, 0L, 0, this.touchX, y, 0);
            view.dispatchTouchEvent(motionEvent);
            motionEvent.recycle();
            return;
      }
   }

   public final int mode;
   public final ReleasablePlaybackListener target;
   public final float touchX;
}
