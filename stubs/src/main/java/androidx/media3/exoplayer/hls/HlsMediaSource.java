/*
 * STAND-IN for media3's HLS module (media3-exoplayer-hls is not served here). It keeps the
 * factory members the player SDK calls and hands every media item on to media3's
 * ProgressiveMediaSource, so single-file media plays; HLS playlists are not parsed.
 */
package androidx.media3.exoplayer.hls;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

public final class HlsMediaSource {
    private HlsMediaSource() {}

    public static final class Factory implements MediaSource.Factory {
        private final ProgressiveMediaSource.Factory delegate;
        public boolean allowChunklessPreparation = true;

        public Factory(DataSource.Factory dataSourceFactory) {
            delegate = new ProgressiveMediaSource.Factory(dataSourceFactory);
        }

        public Factory setAllowChunklessPreparation(boolean allow) {
            allowChunklessPreparation = allow;
            return this;
        }

        @Override
        public Factory setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy policy) {
            delegate.setLoadErrorHandlingPolicy(policy);
            return this;
        }

        @Override
        public Factory setDrmSessionManagerProvider(DrmSessionManagerProvider provider) {
            delegate.setDrmSessionManagerProvider(provider);
            return this;
        }

        @Override
        public @C.ContentType int[] getSupportedTypes() {
            return new int[] {C.CONTENT_TYPE_HLS};
        }

        @Override
        public MediaSource createMediaSource(MediaItem mediaItem) {
            return delegate.createMediaSource(mediaItem);
        }
    }
}
