/*
 * Map from String keys to byte arrays, capped at maxEntries, that evicts the least recently
 * accessed entry. The overrides reject keys or values of the wrong type up front and return the
 * miss result instead of consulting the map.
 */
package media.player;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LruByteCache extends LinkedHashMap {
    public final int maxEntries;

    public LruByteCache(int maxEntries, int initialCapacity) {
        // Passing true for accessOrder makes get and put move an entry to the tail, so the head is
        // always the least recently used entry.
        super(initialCapacity , 0.75f, true);
        this.maxEntries = maxEntries;
    }

    @Override
    public final boolean containsKey(Object key) {
        if (!(key instanceof String)) return false;
        return super.containsKey((String) key);
    }

    @Override
    public final boolean containsValue(Object value) {
        if (!(value instanceof byte[])) return false;
        return super.containsValue((byte[]) value);
    }

    @Override
    public final Object get(Object key) {
        if (!(key instanceof String)) return null;
        return super.get((String) key);
    }

    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        if (!(key instanceof String)) return defaultValue;
        // A non-null default that is not a byte array throws ClassCastException here, even for a
        // key that is present.
        return super.getOrDefault((String) key, (byte[]) defaultValue);
    }

    @Override
    public final Object remove(Object key) {
        if (!(key instanceof String)) return null;
        return super.remove((String) key);
    }

    @Override
    public final boolean remove(Object key, Object value) {
        if (!(key instanceof String)) return false;
        if (!(value instanceof byte[])) return false;
        return super.remove((String) key, (byte[]) value);
    }

    /**
     * LinkedHashMap calls this after each insertion, and returning true drops the head. For
     * example, with maxEntries 2, a third put evicts the least recently touched key and keeps size
     * at 2.
     */
    @Override
    public final boolean removeEldestEntry(Map.Entry entry) {
        return super.size() > maxEntries;
    }
}
