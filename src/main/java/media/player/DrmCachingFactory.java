/*
 * Creates a new DrmCachingDataSource on every a() call, wrapping whatever upstream.a() returns.
 * The key cache and metrics reporter are shared by all sources it creates.
 */
package media.player;

import androidx.media3.fenvaro.tellato.MetricsReporter;

import kotlin.jvm.internal.Intrinsics;

public final class DrmCachingFactory implements P0.h_2 {
    public final Q0.e_2 upstream;
    public final EpisodeKeyCache keyCache;
    public final MetricsReporter metricsReporter;

    public DrmCachingFactory(Q0.e_2 upstream, EpisodeKeyCache keyCache, MetricsReporter metricsReporter) {
        super();

        Intrinsics.checkNotNullParameter(metricsReporter, "metricsReporter");
        this.upstream = upstream;
        this.keyCache = keyCache;
        this.metricsReporter = metricsReporter;
    }

    @Override
    public final P0.i a() {
        return new DrmCachingDataSource(upstream.a(), keyCache, metricsReporter);
    }

}
