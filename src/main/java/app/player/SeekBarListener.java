/*
 * Provides seek bar callbacks for both player views, chosen by mode: 0 casts the target to
 * EpisodeOverlay and any other mode to EllatiaControlView. Starting a drag sets a flag, and
 * stopping seeks EllatiaPlaybackManager to the bar's progress only if that flag is still set. In
 * the control view, a drag that fails checkUnlocked keeps snapping the bar back to 0 and never
 * seeks.
 */
package app.player;

import android.widget.SeekBar;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener
{
   @Override
   public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
   {
      switch(mode)
      {
         // The overlay ignores progress changes and seeks only when tracking stops.
         case 0:
            break;

         default:
            {
               // Progress updates made by code rather than by the user are ignored.
               if(!fromUser)
               {
                  break;
               }
               EllatiaControlView controlView = (EllatiaControlView)target;

               // isDragging is cleared each time tracking starts, so the unlock check runs once
               // per drag, on its first user change.
               if(!controlView.isDragging)
               {
                  controlView.isDragging = true;
                  // When checkUnlocked fails, isScrubbing is set; from then on every change resets
                  // the bar to 0, and onStopTrackingTouch does not seek.
                  if(!controlView.checkUnlocked())
                  {
                     controlView.isScrubbing = true;
                     break;
                  }
               }

               if(controlView.isScrubbing)
               {
                  if(seekBar != null)
                  {
                     seekBar.setProgress(0);
                  }
                  break;
               }
               controlView.scheduleHide();

               break;
            }
      }
   }

   @Override
   public final void onStartTrackingTouch(SeekBar seekBar)
   {
      switch(mode)
      {
         case 0:
            {
               EpisodeOverlay overlay = (EpisodeOverlay)target;
               // gestureActive is set by the fullscreen long-press boost, so its synthetic press
               // on the bar does not mark a scrub or trigger a seek.
               if(!overlay.gestureActive)
               {
                  overlay.scrubbing = true;
               }
               break;
            }

         default:
            {
               EllatiaControlView controlView = (EllatiaControlView)target;
               controlView.scheduleHide();
               // Reset for each drag, so onProgressChanged repeats the unlock check.
               controlView.isDragging = false;
               controlView.isScrubbing = false;
               // While the 2x boost is active, the drag is not marked for seeking.
               if(!controlView.isSpeedBoosted)
               {
                  controlView.isLongPressSeek = true;
               }
               break;
            }
      }
   }

   @Override
   public final void onStopTrackingTouch(SeekBar seekBar)
   {
      switch(mode)
      {
         case 0:
            {
               EpisodeOverlay overlay = (EpisodeOverlay)target;
               boolean scrubbing = overlay.scrubbing;
               // Cleared before seeking, so a second stop without a new start does not seek again.
               overlay.scrubbing = false;
               if(scrubbing)
               {
                  EllatiaPlaybackManager manager = EllatiaPlaybackManager.INSTANCE;
                  int progress = 0;
                  // A null bar seeks to 0.
                  if(seekBar != null)
                  {
                     progress = seekBar.getProgress();
                  }
                  EllatiaPlaybackManager.seekTo(progress);
               }
               break;
            }

         default:
            {
               EllatiaControlView controlView = (EllatiaControlView)target;
               controlView.scheduleHide();
               // Seeks only if the drag began outside a speed boost and was never blocked as
               // locked.
               boolean shouldSeek = controlView.isLongPressSeek && !controlView.isScrubbing;
               controlView.isLongPressSeek = false;
               if(shouldSeek)
               {
                  EllatiaPlaybackManager manager = EllatiaPlaybackManager.INSTANCE;
                  int progress = 0;
                  if(seekBar != null)
                  {
                     progress = seekBar.getProgress();
                  }
                  EllatiaPlaybackManager.seekTo(progress);
               }
               break;
            }
      }
   }

   public SeekBarListener(ReleasablePlaybackListener target, int mode) {
      super();
      this.mode = mode;
      this.target = target;
   }

   private void onSeekUpdate(SeekBar seekBar, int progress, boolean fromUser) {}
   public final int mode;
   public final ReleasablePlaybackListener target;
}
