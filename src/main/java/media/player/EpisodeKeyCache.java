/*
 * Stores DRM key bytes by key URI, the set of URIs that were cached, and an optional episode id
 * per URI. All three are guarded by the lock field, which DrmCachingDataSource also synchronizes
 * on. Byte entries are evicted by LruByteCache, but nothing in this class removes from cachedKeys
 * or episodeIds. A URI can therefore stay listed after its bytes are gone.
 */
package media.player;

import java.util.HashMap;
import java.util.HashSet;

import kotlin.jvm.internal.Intrinsics;

public final class EpisodeKeyCache {
    public final Object lock = new Object();
    public final LruByteCache byteCache;
    public final HashSet cachedKeys;
    public final HashMap episodeIds;

    public EpisodeKeyCache(int maxKeyEntries) {
        super();

        int bucketCount = maxKeyEntries;
        // The initial capacity is maxKeyEntries with a floor of 16, e.g. 4 gives 16 and 50 gives
        // 50.
        if (bucketCount < 16) bucketCount = 16;
        this.byteCache = new LruByteCache(maxKeyEntries, bucketCount);
        this.cachedKeys = new HashSet();
        this.episodeIds = new HashMap();
    }

    public final void put(byte[] keyBytes, String keyUri, String episodeId) {
        Intrinsics.checkNotNullParameter(keyUri, "keyUri");
        Intrinsics.checkNotNullParameter(episodeId, "episodeId");
        synchronized (lock) {
            byteCache.put(keyUri, keyBytes);
            cachedKeys.add(keyUri);
            // An empty episode id is not stored, and getEpisodeId reports a missing id as an empty
            // string, so both read back the same.
            if (episodeId.length() > 0) {
                episodeIds.put(keyUri, episodeId);
            }
        }
    }

    public final String getEpisodeId(String keyUri) {
        String value;
        synchronized (lock) {
            value = (String) episodeIds.get(keyUri);
            if (value == null) value = "";
        }
        return value;
    }
}
