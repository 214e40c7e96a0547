/*
 * Builds cache keys by trimming the request URI string at the earlier of the positions found for
 * '?' and '#'. Requests that differ only after that point share one cache key. The shared instance
 * has no state.
 */
package media.player;

import androidx.media3.datasource.DataSpec;

import kotlin.jvm.internal.Intrinsics;

public final class CacheKeyFactory implements androidx.media3.datasource.cache.CacheKeyFactory {
    public static final CacheKeyFactory instance = new CacheKeyFactory();

    public CacheKeyFactory() {
    }

    // The cache key is the URI with its query and fragment cut off.
    @Override
    public final String buildCacheKey(DataSpec dataSpec) {
        Intrinsics.checkNotNullParameter(dataSpec, "dataSpec");
        String uriString = dataSpec.uri.toString();
        Intrinsics.checkNotNullExpressionValue(uriString, "toString(...)");
        int qIdx = uriString.indexOf('?');
        int hIdx = uriString.indexOf('#');
        int cut = -1;
        // When qIdx and hIdx are both negative, cut stays -1 and the whole string is returned.
        // When only one is negative, the other is used. Otherwise the smaller is used, e.g. qIdx 8
        // and hIdx 6 give cut 6.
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
            String substring = uriString.substring(0, cut);
            Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
            return substring;
        }
        return uriString;
    }
}
