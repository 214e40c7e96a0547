/*
 * Runs delayed actions for EllatiaControlView. Mode 0 is the auto-hide: unless a speed boost is
 * active, it hides the controls and drops any pending hide callback. Any other mode starts the
 * long-press 2x boost, but only while playing. The boost records the current progress and the
 * configured speed, then forces 2x through EllatiaPlaybackManager. It hides every label and button
 * except the progress bar and speed hint, and it cancels the auto-hide. Finally it posts a
 * TouchDispatchRunnable in mode 1 to press the bar at the recorded position.
 */
package app.player;

import android.view.View;

import com.fenvaro.ellatia.widget.ZoomSeekBar;

import kotlin.jvm.internal.Intrinsics;

import qa.AppSettings;

public final class EmbeddedSpeedBoostRunnable implements Runnable
{
   @Override
   public final void run()
   {
      EllatiaControlView controlView = this.controlView;
      switch(mode)
      {
         case 0:
            {
               // During a boost, the layout set up by the boost is left alone.
               if(controlView.isSpeedBoosted)
               {
                  break;
               }
               controlView.isControlsVisible = false;
               // 4 is View.INVISIBLE, so the views keep their layout space.
               controlView.setControlsVisibility(4);
               // The controls are already hidden, so a queued hideRunnable is dropped.
               controlView.mainHandler.removeCallbacks(controlView.hideRunnable);
               break;
            }

         default:
            {
               // Ignored when paused, as in the fullscreen overlay.
               if(!controlView.isPlaying)
               {
                  break;
               }
               controlView.isSwipeSeeking = true;
               ZoomSeekBar seekBar = controlView.progressBar;
               controlView.boostStartProgress = seekBar.getProgress();
               // isSpeedBoosted stops mode 0 from hiding this layout and stops SeekBarListener
               // from marking the drag for a seek.
               controlView.isSpeedBoosted = true;
               controlView.isControlsVisible = true;
               // The configured speed is read before 2x overrides it.
               controlView.playbackSpeed = AppSettings.getSpeed();
               EllatiaPlaybackManager manager = EllatiaPlaybackManager.INSTANCE;
               EllatiaPlaybackManager.setPlaybackSpeed(2.0f);

               View imageView = controlView.ivPlayPause;
               Intrinsics.checkNotNullExpressionValue(imageView, "ivPlayBtn");
               imageView.setVisibility(View.GONE);

               imageView = controlView.ivBlack;
               Intrinsics.checkNotNullExpressionValue(imageView, "ivBlack");
               imageView.setVisibility(View.GONE);

               View episodeBg = controlView.ivEpisode;
               Intrinsics.checkNotNullExpressionValue(episodeBg, "ivEp");
               episodeBg.setVisibility(View.GONE);

               View episodeLabel = controlView.tvEpisode;
               Intrinsics.checkNotNullExpressionValue(episodeLabel, "tvEp");
               episodeLabel.setVisibility(View.GONE);

               View episodeTitle = controlView.tvEpisodeTitle;
               Intrinsics.checkNotNullExpressionValue(episodeTitle, "tvEpisodeTitle");
               episodeTitle.setVisibility(View.GONE);

               View episodeSubTitle = controlView.tvEpisodeSubTitle;
               Intrinsics.checkNotNullExpressionValue(episodeSubTitle, "tvEpisodeSubTitle");
               episodeSubTitle.setVisibility(View.GONE);

               View tagLayout = controlView.tagLayout;
               // Only tagLayout may be absent, so only it is null-checked; the other views throw
               // through the Kotlin checks if null.
               if(tagLayout != null)
               {
                  tagLayout.setVisibility(View.GONE);
               }

               View favIcon = controlView.ivFavorite;
               Intrinsics.checkNotNullExpressionValue(favIcon, "ivFavorite");
               favIcon.setVisibility(View.GONE);

               View favLabel = controlView.tvFavorite;
               Intrinsics.checkNotNullExpressionValue(favLabel, "tvFavorite");
               favLabel.setVisibility(View.GONE);

               View addIcon = controlView.ivMyList;
               Intrinsics.checkNotNullExpressionValue(addIcon, "ivAdd");
               addIcon.setVisibility(View.GONE);

               View addLabel = controlView.tvMyListLabel;
               Intrinsics.checkNotNullExpressionValue(addLabel, "tvAdd");
               addLabel.setVisibility(View.GONE);

               View moreIcon = controlView.ivShare;
               Intrinsics.checkNotNullExpressionValue(moreIcon, "ivMore");
               moreIcon.setVisibility(View.GONE);

               View moreLabel = controlView.tvShare;
               Intrinsics.checkNotNullExpressionValue(moreLabel, "tvMore");
               moreLabel.setVisibility(View.GONE);

               View watchFullButton = controlView.btnWatchFull;
               Intrinsics.checkNotNullExpressionValue(watchFullButton, "btnWatchFull");
               watchFullButton.setVisibility(View.GONE);

               seekBar.setVisibility(View.VISIBLE);

               View tvPosition = controlView.tvPosition;
               Intrinsics.checkNotNullExpressionValue(tvPosition, "tvPosition");
               // Position and total text are hidden, so only the bar and the speed hint stay on
               // screen.
               tvPosition.setVisibility(View.GONE);

               View tvTotal = controlView.tvTotal;
               Intrinsics.checkNotNullExpressionValue(tvTotal, "tvTotal");
               tvTotal.setVisibility(View.GONE);

               View speedHintContainer = controlView.speedHintContainer;
               Intrinsics.checkNotNullExpressionValue(speedHintContainer, "speedHintContainer");
               speedHintContainer.setVisibility(View.VISIBLE);

               // Cancels any pending auto-hide; mode 0 would also skip while boosted.
               controlView.mainHandler.removeCallbacks(controlView.hideRunnable);

               int maxProgress = seekBar.getMax();
               int width = seekBar.getWidth();
               // Progress 250 of max 1000 on an 800 px bar gives 0.25 * 800 = 200 px; the float
               // cast keeps the ratio from dividing down to 0.
               float offsetX = (float)controlView.boostStartProgress / maxProgress * width;
               // Mode 1 makes TouchDispatchRunnable cast the target to EllatiaControlView.
               seekBar.post(new TouchDispatchRunnable(controlView, offsetX, 1));

               break;
            }
      }
   }

   public EmbeddedSpeedBoostRunnable(EllatiaControlView controlView, int mode)
   {
      this.mode = mode;
      this.controlView = controlView;
   }
   public final int mode;
   public final EllatiaControlView controlView;
}
