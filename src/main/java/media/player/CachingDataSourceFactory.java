/*
 * Keeps what is needed to build a data source factory: the context, upstream factory, HTTP client,
 * key cache and metrics reporter. The actual factory comes from lazySource, which is built around
 * a DeferredTask that is given this instance. Each a() call casts lazySource.getValue() to P0.h_2
 * and returns that factory's a().
 */
package media.player;

import android.content.Context;

import androidx.media3.fenvaro.tellato.MetricsReporter;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

import app.lifecycle.flow.DeferredTask;

public final class CachingDataSourceFactory implements P0.h_2 {
    public final Context context;
    public final Q0.v_2 upstreamFactory;
    public final OkHttpClient okHttpClient;
    public final EpisodeKeyCache keyCache;
    public final MetricsReporter metricsReporter;
    public final Z8.k_2 lazySource;

    public CachingDataSourceFactory(Context context, Q0.v_2 cf, OkHttpClient okHttpClient, EpisodeKeyCache keyCache, MetricsReporter metricsReporter) {
        super();

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
        Intrinsics.checkNotNullParameter(metricsReporter, "metricsReporter");

        this.context = context;
        this.upstreamFactory = cf;
        this.okHttpClient = okHttpClient;
        this.keyCache = keyCache;
        this.metricsReporter = metricsReporter;
        // The DeferredTask is handed this before the constructor returns, so this line must stay
        // after every field assignment above.
        lazySource = new Z8.k_2(new DeferredTask(4, this));
    }

    @Override
    public final P0.i a() {
        return ((P0.h_2) lazySource.getValue()).a();
    }
}
