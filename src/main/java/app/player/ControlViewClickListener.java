/*
 * Handles clicks on EllatiaControlView controls, with the action chosen by mode. Mode 0 logs an
 * event, pauses, and passes the current episode on with its title and resume position. Most other
 * modes call scheduleHide first, and pairs of modes share one action: favorite, my list, episode
 * info, and the episode sheet. Mode 7 toggles playback subject to unlock rules, and mode 8 closes
 * the hosting activity.
 */
package app.player;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.media3.fenvaro.tellato.TellaToController;

import com.fenvaro.ellatia.entity.Episodes;
import com.fenvaro.ellatia.entity.FavoriteEllatia;
import com.fenvaro.ellatia.entity.Ellatia;
import com.fenvaro.ellatia.entity.UserEllatia;
import com.fenvaro.ellatia.ui.play.PlayActivity;

import kotlin.jvm.internal.Intrinsics;

import app.unlock.UnlockPolicy;

public final class ControlViewClickListener implements View.OnClickListener
{
   @Override
   public final void onClick(View view) {
      Activity activity = null;
      Ellatia episodeEllatia = null;
      boolean playing = false;
      EllatiaControlView controlView = this.controlView;
      switch (mode) {
         case 0:
         {
            com.bumptech.glide.d_2.e("coo_event5");
            EllatiaPlaybackManager manager = EllatiaPlaybackManager.INSTANCE;
            EllatiaPlaybackManager.pause();
            // Uses List.get, so position must be a valid episode index.
            Episodes episode = (Episodes)controlView.ellatia.getEpisodes().get(controlView.position);
            FavoriteEllatia ellatia = episode.getEllatia();
            String title;
            if (ellatia == null || (title = ellatia.getTitle()) == null) {
               title = episode.getEllatiaTitle();
            }
            // An empty title falls back to the control view's own ellatia title.
            if (title.length() == 0) {
               title = controlView.ellatia.getTitle();
            }
            Ellatia currentEllatia = EllatiaPlaybackManager.currentEllatia;
            // Without a current ellatia, episodeEllatia stays null, which gives a resume position
            // of 0.
            if (currentEllatia != null) {
               episodeEllatia = currentEllatia;
            }
            UserEllatia userEllatia;
            long lastEpisodeProgress;
            if (episodeEllatia != null && (userEllatia = episodeEllatia.getUserEllatia()) != null) {
               lastEpisodeProgress = userEllatia.getLastEpisodeProgress();
            } else {
               lastEpisodeProgress = 0L;
            }
            Ellatia pendingEllatia = PlayActivity.pendingEllatia;
            Context context10 = controlView.controlRoot.getContext();
            Intrinsics.checkNotNullExpressionValue(context10, "getContext(...)");
            // The view's own context is passed directly, where the overlay goes through its
            // callback.
            com.bumptech.glide.MiscHelpers.openFeaturedPlayer(context10, episode, title, lastEpisodeProgress);
            return;
         }
         // Modes 1 and 2, 3 and 4, 5 and 6, and 9 and 10 are handled identically.
         case 1:
            controlView.scheduleHide();
            controlView.toggleFavorite();
            return;
         case 2:
            controlView.scheduleHide();
            controlView.toggleFavorite();
            return;
         case 3:
            controlView.scheduleHide();
            controlView.toggleMyList();
            return;
         case 4:
            controlView.scheduleHide();
            controlView.toggleMyList();
            return;
         case 5:
            controlView.scheduleHide();
            controlView.showEpisodeInfo();
            return;
         case 6:
            controlView.scheduleHide();
            controlView.showEpisodeInfo();
            return;
         case 7:
         {
            // Set before any unlock check, so it stays true even when the toggle is refused.
            controlView.resumeOnReady = true;
            controlView.scheduleHide();
            EllatiaPlaybackManager manager = EllatiaPlaybackManager.INSTANCE;
            TellaToController controller = EllatiaPlaybackManager.controller;
            // With no controller, playback counts as stopped, so the click plays.
            if (controller != null) {
               playing = controller.isPlaying();
            }
            // Playback toggles when the policy allows playing without an unlock, or else when
            // checkUnlocked passes; if both fail, nothing but resumeOnReady changes.
            if (UnlockPolicy.canPlayWithoutUnlock()) {
               if (playing) {
                  EllatiaPlaybackManager.pause();
               }  else  {
                  EllatiaPlaybackManager.play();
               }
               controlView.updatePlayIcon(controlView.isPlaying = !playing);
            } else if (controlView.checkUnlocked()) {
               if (playing) {
                  EllatiaPlaybackManager.pause();
               }  else  {
                  EllatiaPlaybackManager.play();
               }
               controlView.updatePlayIcon(controlView.isPlaying = !playing);
            }
            return;
         }
         case 8:
         {
            Context context = controlView.controlRoot.getContext();
            // A context that is not an Activity, such as a wrapper, leaves the screen open.
            if (context instanceof Activity) {
               activity = (Activity)context;
            }
            if (activity != null) {
               activity.finish();
            }
            return;
         }
         case 9:
            controlView.scheduleHide();
            // Modes 9 and 10 open the sheet with argument 1; every unlisted mode opens it with 0.
            controlView.showEpisodeSheet(1);
            return;
         case 10:
            controlView.scheduleHide();
            controlView.showEpisodeSheet(1);
            return;
         default:
            controlView.scheduleHide();
            controlView.showEpisodeSheet(0);
            return;
      }
   }

   public ControlViewClickListener(EllatiaControlView controlView, int mode)
   {
      this.mode = mode;
      this.controlView = controlView;
   }
   public final int mode;
   public final EllatiaControlView controlView;
   }
