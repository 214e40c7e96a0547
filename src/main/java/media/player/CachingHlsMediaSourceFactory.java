/*
 * Builds the HLS source for a media item through hlsFactory. When the item's local configuration
 * lists subtitle configurations, it adds one sideloaded single-sample source per entry built on
 * cachingFactory and returns them all merged. The DRM provider given is stored on the HLS factory.
 */
package media.player;

import androidx.media3.exoplayer.hls.HlsMediaSource;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MergingMediaSource;
import androidx.media3.exoplayer.source.SingleSampleMediaSource;
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class CachingHlsMediaSourceFactory implements MediaSource.Factory {
    public final HlsMediaSource.Factory hlsFactory;
    public final CachingDataSourceFactory cachingFactory;

    public CachingHlsMediaSourceFactory(HlsMediaSource.Factory factory, CachingDataSourceFactory cachingFactory) {
        super();
        this.hlsFactory = factory;
        this.cachingFactory = cachingFactory;
    }

    // Merges the HLS source with one sideloaded source per subtitle configuration.
    @Override
    public final MediaSource createMediaSource(MediaItem mediaItem) {
        MediaSource hlsSource = hlsFactory.createMediaSource(mediaItem);
        MediaItem.LocalConfiguration localConfiguration = mediaItem.localConfiguration;
        List subs = null;
        // A missing local configuration or a null list counts as empty, so the HLS source is
        // returned on its own.
        if (localConfiguration != null) {
            subs = localConfiguration.subtitleConfigurations;
        }
        if (subs == null) {
            subs = EmptyList.INSTANCE;
        }

        if (subs.isEmpty()) {
            return hlsSource;
        } else {
            // The capacity covers every entry plus the HLS source, which is always first, e.g. two
            // entries give three sources.
            java.util.ArrayList sources = new java.util.ArrayList(subs.size() + 1);
            sources.add(hlsSource);
            Iterator iterator = subs.iterator();

            while (iterator.hasNext()) {
                MediaItem.SubtitleConfiguration sub = (MediaItem.SubtitleConfiguration) iterator.next();
                // A new BaseRetryPolicy is created for each entry instead of being shared.
                sources.add(new SingleSampleMediaSource.Factory(cachingFactory)
                        .setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy(14)).createMediaSource(sub, C.TIME_UNSET));
            }

            MediaSource[] sourceArray = (MediaSource[]) sources.toArray(new MediaSource[0]);
            // Arrays.copyOf hands P_2 a new array of the same length as sourceArray.
            return new MergingMediaSource(Arrays.copyOf(sourceArray, sourceArray.length));
        }
    }

    @Override
    public final MediaSource.Factory setDrmSessionManagerProvider(DrmSessionManagerProvider provider) {
        // The provider is stored in hlsFactory.i and this is returned, so calls can be chained.
        Intrinsics.checkNotNullParameter(provider, "drmSessionManagerProvider");
        hlsFactory.setDrmSessionManagerProvider(provider);
        return this;
    }

    @Override
    public final MediaSource.Factory setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy policy) {
        hlsFactory.setLoadErrorHandlingPolicy(policy);
        return this;
    }

    @Override
    public final int[] getSupportedTypes() {
        return hlsFactory.getSupportedTypes();
    }

}
