/*
 * Wraps an upstream DataSource and, in open, serves a request from EpisodeKeyCache when its URI has
 * cached key bytes. It reports a DrmKeyHitEvent for every URI listed in the cache, true on a hit and
 * false on a miss. open chooses currentSource, and getUri, read, getResponseHeaders and close
 * forward to it, so read fails until open has run. close clears the choice. Transfer listeners
 * reach upstream at once and every ByteArrayDataSource that later open calls create.
 */
package media.player;

import android.net.Uri;

import androidx.media3.fenvaro.tellato.DrmKeyHitEvent;
import androidx.media3.fenvaro.tellato.MetricsReporter;

import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Map;

import androidx.media3.datasource.ByteArrayDataSource;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;

import java.io.IOException;
import java.util.Collections;
import kotlin.jvm.internal.Intrinsics;

public final class DrmCachingDataSource implements DataSource {
    public final DataSource upstream;
    public final EpisodeKeyCache keyCache;
    public final MetricsReporter metricsReporter;
    public final ArrayList transferListeners;
    public DataSource currentSource;

    public DrmCachingDataSource(DataSource upstream, EpisodeKeyCache keyCache, MetricsReporter metricsReporter) {
        super();

        Intrinsics.checkNotNullParameter(metricsReporter, "metricsReporter");
        this.upstream = upstream;
        this.keyCache = keyCache;
        this.metricsReporter = metricsReporter;
        transferListeners = new ArrayList();
    }

    // Serves cached key bytes when present, otherwise reads from upstream.
    @Override
    public final long open(DataSpec dataSpec) throws IOException {
        Intrinsics.checkNotNullParameter(dataSpec, "dataSpec");
        String keyUri = dataSpec.uri.toString();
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
            ByteArrayDataSource byteSource = new ByteArrayDataSource(keyBytes);
            // A ByteArrayDataSource is created on each open call, so it receives only the listeners added before
            // that call.
            for (TransferListener listener : (ArrayList<TransferListener>) transferListeners) {
                byteSource.addTransferListener(listener);
            }
            currentSource = byteSource;
            // getEpisodeId takes the lock itself and gives an empty id when none was stored.
            metricsReporter.onDrmKeyHit(new DrmKeyHitEvent(
                keyCache.getEpisodeId(keyUri), keyUri, true));
            return byteSource.open(dataSpec);
        }
        // URIs never recorded in cachedKeys go to upstream without any metrics event.
        if (isKey) {
            metricsReporter.onDrmKeyHit(new DrmKeyHitEvent(
                keyCache.getEpisodeId(keyUri), keyUri, false));
        }
        currentSource = upstream;
        return upstream.open(dataSpec);
    }

    @Override
    public final Uri getUri() {
        return currentSource != null ? currentSource.getUri() : null;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        DataSource source = currentSource;
        if (source == null) {
            throw new IllegalStateException("read() called before open()");
        }
        return source.read(buffer, offset, length);
    }

    @Override
    public final void close() throws IOException {
        // currentSource is cleared before closing, so the wrapper is reset even if close throws,
        // and a second close does nothing.
        DataSource source = currentSource;
        if (source != null) {
            currentSource = null;
            source.close();
        }
    }

    @Override
    public final void addTransferListener(TransferListener transferListener) {
        Intrinsics.checkNotNullParameter(transferListener, "transferListener");
        // Registered on upstream now and remembered for byte sources created by later open calls.
        upstream.addTransferListener(transferListener);
        transferListeners.add(transferListener);
    }

    @Override
    public final Map getResponseHeaders() {
        // With no current source, or when it returns null, an empty map is returned instead of
        // null.
        Map headers = currentSource != null ? currentSource.getResponseHeaders() : null;
        return headers != null ? headers : Collections.emptyMap();
    }

}
