/*
 * Builds cache keys by trimming the request URI string at the earlier of the positions found for
 * '?' and '#'. Requests that differ only after that point share one cache key. The shared instance
 * has no state.
 */
package media.player;

import kotlin.jvm.internal.Intrinsics;

public final class CacheKeyFactory implements Q0.i {
    public static final CacheKeyFactory instance = new CacheKeyFactory();

    public CacheKeyFactory() {
    }

    // The cache key is the URI with its query and fragment cut off.
    @Override
    public final String b(P0.m_2 dataSpec) {
        Intrinsics.checkNotNullParameter(dataSpec, "dataSpec");
        String uriString = dataSpec.a.toString();
        Intrinsics.checkNotNullExpressionValue(uriString, "toString(...)");
        int qIdx = w9.l_2.K(uriString, '?', 0, 6);
        int hIdx = w9.l_2.K(uriString, '#', 0, 6);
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
