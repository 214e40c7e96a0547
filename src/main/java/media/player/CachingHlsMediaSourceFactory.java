/*
 * Builds the HLS source for a media item through hlsFactory. When the item's local configuration
 * lists entries in e, it adds one o0_2 per entry built on cachingFactory and returns them all
 * combined in a P_2. The provider given to f is stored on the wrapped HLS factory.
 */
package media.player;

import androidx.media3.exoplayer.hls.HlsMediaSource;

import com.google.android.gms.internal.ads.A8_2;

import f1.D_2;
import f1.G_2;
import f1.P_2;
import f1.o0_2;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import retry.BaseRetryPolicy;

public final class CachingHlsMediaSourceFactory implements D_2 {
    public final HlsMediaSource.Factory hlsFactory;
    public final CachingDataSourceFactory cachingFactory;

    public CachingHlsMediaSourceFactory(HlsMediaSource.Factory factory, CachingDataSourceFactory cachingFactory) {
        super();
        this.hlsFactory = factory;
        this.cachingFactory = cachingFactory;
    }

    // Merges the HLS source with one sideloaded source per subtitle configuration.
    @Override
    public final G_2 d(E0.G_2 mediaItem) {
        Y0.l_2 hlsSource = hlsFactory.d(mediaItem);
        E0.B_2 localConfiguration = mediaItem.b;
        List subs = null;
        // A missing local configuration or a null list counts as empty, so the HLS source is
        // returned on its own.
        if (localConfiguration != null) {
            subs = localConfiguration.e;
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
                E0.F_2 sub = (E0.F_2) iterator.next();
                // A new BaseRetryPolicy is created for each entry instead of being shared.
                sources.add(new o0_2(sub, cachingFactory, new BaseRetryPolicy(14)));
            }

            G_2[] sourceArray = (G_2[]) sources.toArray(new G_2[0]);
            // Arrays.copyOf hands P_2 a new array of the same length as sourceArray.
            return new P_2(Arrays.copyOf(sourceArray, sourceArray.length));
        }
    }

    @Override
    public final D_2 f(A8_2 provider) {
        // The provider is stored in hlsFactory.i and this is returned, so calls can be chained.
        Intrinsics.checkNotNullParameter(provider, "drmSessionManagerProvider");
        hlsFactory.i = provider;
        return this;
    }

}
