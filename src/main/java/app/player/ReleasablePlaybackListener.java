/*
 * A PlaybackListener that can also be released; both EpisodeOverlay and EllatiaControlView are
 * passed around as one.
 */
package app.player;

import androidx.media3.fenvaro.tellato.PlaybackListener;

public interface ReleasablePlaybackListener extends PlaybackListener
{
   void release();
}
