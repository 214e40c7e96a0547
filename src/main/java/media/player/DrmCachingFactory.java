/*
 * Creates a new DrmCachingDataSource on every a() call, wrapping whatever upstream.a() returns.
 * The key cache and metrics reporter are shared by all sources it creates.
 */
package media.player;

import androidx.media3.fenvaro.tellato.MetricsReporter;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.cache.CacheDataSource;

import kotlin.jvm.internal.Intrinsics;

public final class DrmCachingFactory implements DataSource.Factory {
    public final CacheDataSource.Factory upstream;
    public final EpisodeKeyCache keyCache;
    public final MetricsReporter metricsReporter;

    public DrmCachingFactory(CacheDataSource.Factory upstream, EpisodeKeyCache keyCache, MetricsReporter metricsReporter) {
        super();

        Intrinsics.checkNotNullParameter(metricsReporter, "metricsReporter");
        this.upstream = upstream;
        this.keyCache = keyCache;
        this.metricsReporter = metricsReporter;
    }

    @Override
    public final DataSource createDataSource() {
        return new DrmCachingDataSource(upstream.createDataSource(), keyCache, metricsReporter);
    }

}
