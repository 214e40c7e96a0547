/*
 * Retry policy for media loads that looks for a ParserException or GeneralSecurityException anywhere
 * in the load error's cause chain. On a match, it trims the request URI exactly as CacheKeyFactory
 * does, removes that cached resource, and returns a fixed 200 ms. Other errors, and matches after
 * the second failure, fall back to the default delay.
 */
package media.player;

import androidx.media3.common.ParserException;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy.LoadErrorInfo;

import kotlin.ResultKt;

import java.io.IOException;
import java.security.GeneralSecurityException;

import kotlin.jvm.internal.Intrinsics;

public final class CacheAwareRetryPolicy extends DefaultLoadErrorHandlingPolicy {
    public final SimpleCache cache;

    public CacheAwareRetryPolicy(SimpleCache cf) {
        super(14);
        this.cache = cf;
    }

    // For the first matching failures, drops the cached entry for the URI and retries after 200 ms.
    @Override
    public final long getRetryDelayMsFor(LoadErrorInfo loadError) {
        // The cast requires the load exception to be an IOException or null; a null exception
        // skips straight to the base delay.
        Throwable t = (IOException) loadError.exception;
        while (true) {
            if (t == null) break;
            if (t instanceof ParserException || t instanceof GeneralSecurityException) {
                // An errorCount above 2 ends the search, e.g. counts 1 and 2 take the 200 ms path
                // and 3 uses the base delay.
                if (loadError.errorCount > 2) break;
                String uri = loadError.loadEventInfo.dataSpec.uri.toString();
                Intrinsics.checkNotNullExpressionValue(uri, "toString(...)");
                int qIdx = uri.indexOf('?');
                int hIdx = uri.indexOf('#');
                int cut = -1;
                if (!(qIdx < 0 && hIdx < 0)) {
                    if (qIdx < 0) {
                        cut = hIdx;
                    } else if (hIdx < 0) {
                        cut = qIdx;
                    } else {
                        cut = Math.min(qIdx, hIdx);
                    }
                }
                if (cut >= 0) {
                    String substring = uri.substring(0, cut);
                    Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                    uri = substring;
                }
                // A failure in removeResource is kept as a Result failure instead of propagating,
                // so the 200 ms delay is still returned.
                try {
                    this.cache.removeResource(uri);
                } catch (Throwable th) {
                    ResultKt.createFailure(th);
                }
                return 200L;
            }
            // Walking to the cause means a matching exception wrapped inside another one is still
            // found.
            t = t.getCause();
        }
        return super.getRetryDelayMsFor(loadError);
    }
}
