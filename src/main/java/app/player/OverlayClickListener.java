/*
 * Handles clicks on EpisodeOverlay controls, with the action chosen by mode. Mode 0 toggles play
 * and pause, 1 opens a TagDialog for the current episode, and 2 and 3 call handleActionClick. Any
 * other mode pauses, hands the episode to the main activity through the playback callback, then
 * opens a store listing. Episode details prefer the episode's FavoriteEllatia and fall back to the
 * episode's own fields. All playback control goes through the static EllatiaPlaybackManager.
 */
package app.player;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.media3.fenvaro.tellato.TellaToController;

import com.fenvaro.ellatia.entity.Episodes;
import com.fenvaro.ellatia.entity.FavoriteEllatia;
import com.fenvaro.ellatia.entity.Ellatia;
import com.fenvaro.ellatia.entity.Tag;
import com.fenvaro.ellatia.entity.UserEllatia;
import com.fenvaro.ellatia.ui.main.MainActivity;
import com.fenvaro.ellatia.ui.play.PlayActivity;

import java.util.List;

import app.playback.PlaybackCallback;

import app.detail2.TagDialog;

import app.main.MainPlaybackCallback;

import kotlin.jvm.internal.Intrinsics;

public final class OverlayClickListener implements View.OnClickListener
{
   @Override
   public final void onClick(View view) {
      EpisodeOverlay overlay = this.overlay;
      switch (mode) {
         case 0:
         {
            TellaToController controller = EllatiaPlaybackManager.controller;
            boolean playing;
            // With no controller, playback counts as stopped, so the click calls play.
            if (controller != null) {
               playing = controller.isPlaying();
            } else {
               playing = false;
            }
            if (playing) {
               EllatiaPlaybackManager.pause();
            } else {
               EllatiaPlaybackManager.play();
            }
            // isPlaying is assigned the new state inside the call, so the flag and the icon stay
            // in step.
            overlay.updatePlayIcon(overlay.isPlaying = !playing);
            return;
         }
         case 1:
         {
            List<Episodes> episodes = overlay.ellatia.getEpisodes();
            Episodes episode = (Episodes) kotlin.collections.CollectionsKt.getOrNull(episodes, overlay.position);
            // If no episode comes back for this position, no dialog is shown.
            if (episode != null) {
               FavoriteEllatia ellatia = episode.getEllatia();
               String cover;
               // Each field prefers the FavoriteEllatia value; a missing FavoriteEllatia or a null
               // field falls back to the episode, e.g. a null cover there uses episode.getCover().
               if (ellatia == null || (cover = ellatia.getCover()) == null) {
                  cover = episode.getCover();
               }
               FavoriteEllatia ellatia1 = episode.getEllatia();
               String title;
               if (ellatia1 == null || (title = ellatia1.getTitle()) == null) {
                  title = episode.getEllatiaTitle();
               }
               int index = episode.getIndex();
               FavoriteEllatia ellatia2 = episode.getEllatia();
               List<Tag> tags;
               if (ellatia2 == null || (tags = ellatia2.getTags()) == null) {
                  tags = episode.getTags();
               }
               FavoriteEllatia ellatia3 = episode.getEllatia();
               String introduction;
               if (ellatia3 == null || (introduction = ellatia3.getIntroduction()) == null) {
                  introduction = episode.getIntroduction();
               }
               Context context = overlay.root.getContext();
               Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
               new TagDialog(context, cover, title, index, tags, introduction).show();
            }
            return;
         }
         case 2:
            overlay.handleActionClick();
            return;
         case 3:
            overlay.handleActionClick();
            return;
         default:
         {
            EllatiaPlaybackManager manager = EllatiaPlaybackManager.INSTANCE;
            EllatiaPlaybackManager.pause();
            // Unlike mode 1, this uses List.get, so position must be a valid index or it throws.
            Episodes episode = (Episodes) overlay.ellatia.getEpisodes().get(overlay.position);
            FavoriteEllatia ellatia = episode.getEllatia();
            String title;
            if (ellatia == null || (title = ellatia.getTitle()) == null) {
               title = episode.getEllatiaTitle();
            }
            // An empty title falls back to the overlay's own ellatia title.
            if (title.length() == 0) {
               title = overlay.ellatia.getTitle();
            }
            Ellatia currentEllatia = EllatiaPlaybackManager.currentEllatia;
            UserEllatia userEllatia;
            long lastEpisodeProgress;
            // The resume position is the last episode progress of the manager's current ellatia,
            // or 0 when there is no ellatia or no user record.
            if (currentEllatia != null && (userEllatia = currentEllatia.getUserEllatia()) != null) {
               lastEpisodeProgress = userEllatia.getLastEpisodeProgress();
            } else {
               lastEpisodeProgress = 0L;
            }
            PlaybackCallback callback = overlay.callback;
            // Skipped when no callback is set; otherwise the callback must be a
            // MainPlaybackCallback whose owner is a MainActivity, or a cast throws
            // ClassCastException. The store listing below opens in either case.
            if (callback != null) {
               MainPlaybackCallback mainCallback = (MainPlaybackCallback) callback;
               Intrinsics.checkNotNullParameter(title, "ellatiaTitle");
               Ellatia pendingEllatia = PlayActivity.pendingEllatia;
               com.bumptech.glide.MiscHelpers.openFeaturedPlayer((MainActivity) mainCallback.owner, episode, title, lastEpisodeProgress);
            }
            // open the store listing, falling back to the web page
            Context context = overlay.root.getContext();
            // The app's package name becomes the utm_source value, encoded so it stays a single
            // query value.
            String referrer = Uri.encode("utm_source=" + context.getPackageName());
            Uri uri = Uri.parse("market://details?id=com.example.drama&referrer=" + referrer);
            Intent intent = new Intent("android.intent.action.VIEW", uri).setPackage("com.android.vending");
            Intrinsics.checkNotNullExpressionValue(intent, "setPackage(...)");
            try {
               // If no activity resolves the intent, or the attempt throws, control drops to the
               // web fallback below.
               if (intent.resolveActivity(context.getPackageManager()) != null) {
                  context.startActivity(intent);
                  return;
               }
            } catch (Exception ignored) {}
            // Failures in the web attempt are ignored too, so a click that opens nothing ends
            // quietly.
            try {
               Uri webUri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.drama&referrer="
                     + referrer);
               context.startActivity(new Intent("android.intent.action.VIEW", webUri));
            } catch (Exception ignored) {}
            return;
         }
      }
   }

   public final int mode;

   public final EpisodeOverlay overlay;

   public OverlayClickListener(EpisodeOverlay episodeOverlay ,int i) {
      super();
      mode = i;
      overlay = episodeOverlay;
   }
}
