/*
 * A value usable as a cache key: equal keys give equal digests through updateDigest.
 */
package app.image.decode;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface CacheKey {
    Charset CHARSET = Charset.forName("UTF-8");

    void updateDigest(MessageDigest digest);

    @Override
    boolean equals(Object o);

    @Override
    int hashCode();
}
