/*
 * Supplies the two per-entry hooks of base class I3.j: d reports an entry's size from its own c(),
 * and e hands a removed entry on through the cache field.
 */
package cache.disk;

import app.image.decode.CacheKey;
import o3.l_2;

public final class SizedEntryCache extends I3.j {
    /**
     * Not set by the constructor; while it is null, e passes nothing on.
     */
    public l_2 cache;

    // A missing entry counts as size 1.
    @Override // I3.j
    public final int d(Object item) {
        o3.w_2 resource = (o3.w_2) item;
        if (resource == null) {
            return 1;
        }
        return resource.c();
    }

    // Hands an evicted entry to the listener's recycler.
    @Override // I3.j
    public final void e(Object key, Object item) {
        CacheKey cacheKey = (CacheKey) key;
        o3.w_2 resource = (o3.w_2) item;
        l_2 listener = this.cache;
        // Both checks are needed: a null listener or a null entry skips the handoff.
        if (listener != null && resource != null) {
            listener.e.l(resource, true);
        }
    }

    public SizedEntryCache(int type, long size) {
        super(type, size);
    }
}
