/*
 * Maps a CacheKey to its backing File and writes that entry through a Writer.
 */
package cache.disk;

import app.image.decode.CacheKey;
import com.bumptech.glide.load.engine.cache.DiskCache.Writer;

import java.io.File;

public interface DiskCache {
    File getCacheFile(CacheKey key);

    void write(CacheKey key, Writer writer);
}
