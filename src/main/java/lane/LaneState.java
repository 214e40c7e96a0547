/*
 * One lane of the controller: a pooled surface and subtitle view with the player that draws into
 * them, bound to one page position at a time (-1 while unbound). bind loads a media source at a
 * start position, setPlaying starts or stops it, selectSubtitle picks the text track by id (the
 * controller files each sideloaded track's id as its language) or turns text off for null.
 */
package lane;

import android.view.View;

import androidx.media3.common.C;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.MediaSource;

import subtitle.render.SubtitleRenderer;
import subtitle.render.VideoSurfaceRenderer;

public final class LaneState {
    public final int index;
    public final View surfaceView;
    public final SubtitleRenderer subtitleView;
    public final VideoSurfaceRenderer renderer;
    public final ExoPlayer player;
    public int position = -1;
    public boolean playing;

    public LaneState(int index, View surfaceView, SubtitleRenderer subtitleView, VideoSurfaceRenderer renderer, ExoPlayer player) {
        this.index = index;
        this.surfaceView = surfaceView;
        this.subtitleView = subtitleView;
        this.renderer = renderer;
        this.player = player;
    }

    public void bind(int position, MediaSource mediaSource, long startPositionMs) {
        this.position = position;
        playing = false;
        player.setPlayWhenReady(false);
        player.setMediaSource(mediaSource, startPositionMs);
        player.prepare();
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
        player.setPlayWhenReady(playing);
    }

    public void selectSubtitle(String id) {
        player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon()
                .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, id == null)
                .setPreferredTextLanguage(id)
                .build());
    }
}
