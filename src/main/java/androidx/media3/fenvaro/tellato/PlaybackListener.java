/*
 * Callbacks TellaToController sends for the episode at the current page; index is that page
 * position. Track callbacks may carry null when the episode has no matching track.
 */
package androidx.media3.fenvaro.tellato;

public interface PlaybackListener {
    void onPlaybackStateChanged(int index, PlaybackState state);

    void onPlayWhenReadyChanged(int index, boolean playWhenReady);

    void onProgress(int index, long position, long buffered, long duration);

    void onSubtitleTrackChanged(int index, SubtitleTrack track);

    void onVideoTrackChanged(int index, VideoTrack track);

    void onPositionDiscontinuity(int index);

    void onPlayerError(int index, Throwable error);
}
