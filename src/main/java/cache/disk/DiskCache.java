/*
 * Maps a CacheKey to its backing File and writes that entry through an AppInstance.
 */
package cache.disk;

import app.image.decode.CacheKey;
import consent.AppInstance;

import java.io.File;

public interface DiskCache {
    File getCacheFile(CacheKey key);

    void write(CacheKey key, AppInstance writer);
}
