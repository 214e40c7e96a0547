/*
 * Keeps what is needed to build a data source factory: the context, upstream factory, HTTP client,
 * key cache and metrics reporter. The actual factory comes from lazySource, built once by
 * buildFactory. Each createDataSource() call returns a new data source of that factory.
 */
package media.player;

import android.content.Context;

import androidx.media3.fenvaro.tellato.MetricsReporter;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.media3.datasource.okhttp.OkHttpDataSource;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class CachingDataSourceFactory implements DataSource.Factory {
    public final Context context;
    public final SimpleCache upstreamFactory;
    public final OkHttpClient okHttpClient;
    public final EpisodeKeyCache keyCache;
    public final MetricsReporter metricsReporter;
    public final Lazy lazySource;

    public CachingDataSourceFactory(Context context, SimpleCache cf, OkHttpClient okHttpClient, EpisodeKeyCache keyCache, MetricsReporter metricsReporter) {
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
        lazySource = LazyKt.lazy(this::buildFactory);
    }

    @Override
    public final DataSource createDataSource() {
        return ((DataSource.Factory) lazySource.getValue()).createDataSource();
    }

    // The chain: OkHttp network reads behind the shared cache (keys from CacheKeyFactory, cache
    // skipped on error), wrapped so cached DRM keys are served first, bound to the context.
    public DataSource.Factory buildFactory() {
        CacheDataSource.Factory cacheFactory = new CacheDataSource.Factory()
                .setCache(upstreamFactory)
                .setUpstreamDataSourceFactory(new OkHttpDataSource.Factory(okHttpClient))
                .setCacheKeyFactory(CacheKeyFactory.instance)
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
        return new DefaultDataSource.Factory(context, new DrmCachingFactory(cacheFactory, keyCache, metricsReporter));
    }
}
