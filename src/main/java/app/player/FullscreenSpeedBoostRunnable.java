/*
 * Runs a delayed action for EpisodeOverlay. Mode 0 starts the long-press 2x speed boost, but only
 * while playing; any other mode calls handleDelayedTask. The boost records the bar's progress and
 * the configured speed, and it forces 2x. It hides the title, tags and buttons and shows the
 * progress bar and speed hint. It then posts a TouchDispatchRunnable that presses the bar at the
 * recorded position.
 */
package app.player;

import android.view.View;

import com.fenvaro.ellatia.widget.ZoomSeekBar;

import kotlin.jvm.internal.Intrinsics;

import qa.AppSettings;

public final class FullscreenSpeedBoostRunnable implements Runnable
{
   @Override
   public final void run()
   {
      EpisodeOverlay overlay = this.overlay;

      switch(mode)
      {
         case 0: // long press: temporary 2x speed
            // If playback stopped before the delay ran, nothing happens.
            if(overlay.isPlaying)
            {
               overlay.longPressActive = true;
               ZoomSeekBar progressBar = overlay.progressBar;
               overlay.boostStartProgress = progressBar.getProgress();
               // Keeps the parent from taking over the touch gesture while the boost is held.
               overlay.root.getParent().requestDisallowInterceptTouchEvent(true);
               // gestureActive makes SeekBarListener skip setting scrubbing, so the synthetic
               // press posted below does not end in a seek.
               overlay.gestureActive = true;
               // The configured speed is read before 2x overrides it.
               overlay.playbackSpeed = AppSettings.getSpeed();
               EllatiaPlaybackManager manager = EllatiaPlaybackManager.INSTANCE;
               EllatiaPlaybackManager.setPlaybackSpeed(2.0F);

               View playButton = overlay.ivPlayBtn;
               Intrinsics.checkNotNullExpressionValue(playButton, "ivPlayBtn");
               playButton.setVisibility(View.GONE);

               View episodeTitle = overlay.tvEpisodeTitle;
               Intrinsics.checkNotNullExpressionValue(episodeTitle, "tvEpisodeTitle");
               episodeTitle.setVisibility(View.GONE);

               View episodeSubTitle = overlay.tvEpisodeSubTitle;
               Intrinsics.checkNotNullExpressionValue(episodeSubTitle, "tvEpisodeSubTitle");
               episodeSubTitle.setVisibility(View.GONE);

               View flexTags = overlay.flexTags;
               Intrinsics.checkNotNullExpressionValue(flexTags, "flexTags");
               flexTags.setVisibility(View.GONE);

               View watchFullButton = overlay.btnWatchFull;
               Intrinsics.checkNotNullExpressionValue(watchFullButton, "btnWatchFull");
               watchFullButton.setVisibility(View.GONE);

               progressBar.setVisibility(View.VISIBLE);

               View speedHintContainer = overlay.speedHintContainer;
               Intrinsics.checkNotNullExpressionValue(speedHintContainer, "speedHintContainer");
               speedHintContainer.setVisibility(View.VISIBLE);

               // The float cast avoids integer division: progress 300 of max 1000 on a 600 px bar
               // gives 0.3 * 600 = 180 px.
               float offsetX = (float)overlay.boostStartProgress / progressBar.getMax() * progressBar.getWidth();
               // Posted to the bar's queue, so the press runs after this runnable returns, once
               // the bar has been made visible.
               progressBar.post(new TouchDispatchRunnable(overlay, offsetX, 0));
            }
            return;
         default:
            overlay.handleDelayedTask();
            return;
      }
   }

   public FullscreenSpeedBoostRunnable(EpisodeOverlay episodeOverlay, int i)
   {
      super();
      mode = i;
      overlay = episodeOverlay;
   }
   public final int mode;
   public final EpisodeOverlay overlay;
   }
