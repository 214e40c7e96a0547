/*
 * Supplies the two per-entry hooks of the LruCache base: getSize reports an entry's size from its own
 * getSize(), and onItemEvicted hands a removed entry on through the cache field.
 */
package cache.disk;

import app.image.decode.CacheKey;
import com.bumptech.glide.load.engine.Engine;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.LruCache;

public final class SizedEntryCache extends LruCache {
    /**
     * Not set by the constructor; while it is null, onItemEvicted passes nothing on.
     */
    public Engine cache;

    // A missing entry counts as size 1.
    @Override
    public final int getSize(Object item) {
        Resource resource = (Resource) item;
        if (resource == null) {
            return 1;
        }
        return resource.getSize();
    }

    // Hands an evicted entry to the listener's recycler.
    @Override
    public final void onItemEvicted(Object key, Object item) {
        CacheKey cacheKey = (CacheKey) key;
        Resource resource = (Resource) item;
        Engine listener = this.cache;
        // Both checks are needed: a null listener or a null entry skips the handoff.
        if (listener != null && resource != null) {
            listener.onResourceRemoved(resource);
        }
    }

    public SizedEntryCache(int type, long size) {
        super(size);
    }
}
