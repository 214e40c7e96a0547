/*
 * Wraps an upstream P0.i and, in G, serves a request from EpisodeKeyCache when its URI has cached
 * key bytes. It reports a DrmKeyHitEvent for every URI listed in the cache, true on a hit and
 * false on a miss. G chooses currentSource, and H, K, w and close forward to it, so K fails until
 * G has run. close clears the choice. Listeners given to d reach upstream at once and reach every
 * P0.d_2 that later G calls create.
 */
package media.player;

import android.net.Uri;

import androidx.media3.fenvaro.tellato.DrmKeyHitEvent;
import androidx.media3.fenvaro.tellato.MetricsReporter;

import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Map;

import kotlin.collections.EmptyMap;
import kotlin.jvm.internal.Intrinsics;

public final class DrmCachingDataSource implements P0.i {
    public final P0.i upstream;
    public final EpisodeKeyCache keyCache;
    public final MetricsReporter metricsReporter;
    public final ArrayList transferListeners;
    public P0.i currentSource;

    public DrmCachingDataSource(P0.i upstream, EpisodeKeyCache keyCache, MetricsReporter metricsReporter) {
        super();

        Intrinsics.checkNotNullParameter(metricsReporter, "metricsReporter");
        this.upstream = upstream;
        this.keyCache = keyCache;
        this.metricsReporter = metricsReporter;
        transferListeners = new ArrayList();
    }

    // Serves cached key bytes when present, otherwise reads from upstream.
    @Override
    public final long G(P0.m_2 dataSpec) throws E0.O_2, P0.j, Q0.c_2, InterruptedIOException, UnsupportedEncodingException {
        Intrinsics.checkNotNullParameter(dataSpec, "dataSpec");
        String keyUri = dataSpec.a.toString();
        Intrinsics.checkNotNullExpressionValue(keyUri, "toString(...)");
        boolean isKey = false;
        // The lock is taken twice, so an entry can be evicted between the membership check and the
        // get. That case, like a URI whose bytes were evicted earlier, falls through to upstream
        // and is reported with false.
        synchronized (keyCache.lock) {
            isKey = keyCache.cachedKeys.contains(keyUri);
        }
        byte[] keyBytes = null;
        if (isKey) {
            synchronized (keyCache.lock) {
                keyBytes = (byte[]) keyCache.byteCache.get(keyUri);
            }
        }
        if (keyBytes != null) {
            P0.d_2 byteSource = new P0.d_2(keyBytes);
            // A P0.d_2 is created on each G call, so it receives only the listeners added before
            // that call.
            for (P0.G_2 listener : (ArrayList<P0.G_2>) transferListeners) {
                byteSource.d(listener);
            }
            currentSource = byteSource;
            // getEpisodeId takes the lock itself and gives an empty id when none was stored.
            metricsReporter.onDrmKeyHit(new DrmKeyHitEvent(
                keyCache.getEpisodeId(keyUri), keyUri, true));
            return byteSource.G(dataSpec);
        }
        // URIs never recorded in cachedKeys go to upstream without any metrics event.
        if (isKey) {
            metricsReporter.onDrmKeyHit(new DrmKeyHitEvent(
                keyCache.getEpisodeId(keyUri), keyUri, false));
        }
        currentSource = upstream;
        return upstream.G(dataSpec);
    }

    @Override
    public final Uri H() {
        return currentSource != null ? currentSource.H() : null;
    }

    @Override
    public final int K(byte[] buffer, int offset, int length) throws E0.O_2, P0.j, Q0.c_2, InterruptedIOException, UnsupportedEncodingException {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        P0.i source = currentSource;
        if (source == null) {
            throw new IllegalStateException("read() called before open()");
        }
        return source.K(buffer, offset, length);
    }

    @Override
    public final void close() {
        // currentSource is cleared before closing, so the wrapper is reset even if close throws,
        // and a second close does nothing.
        P0.i source = currentSource;
        if (source != null) {
            currentSource = null;
            source.close();
        }
    }

    @Override
    public final void d(P0.G_2 transferListener) {
        Intrinsics.checkNotNullParameter(transferListener, "transferListener");
        // Registered on upstream now and remembered for P0.d_2 sources created by later G calls.
        upstream.d(transferListener);
        transferListeners.add(transferListener);
    }

    @Override
    public final Map w() {
        // With no current source, or when it returns null, an empty map is returned instead of
        // null.
        Map headers = currentSource != null ? currentSource.w() : null;
        return headers != null ? headers : EmptyMap.INSTANCE;
    }

}
