/*
 * Maps each Option to a chosen value and serves as a cache key. Equality and hashing follow the
 * map. updateDigest walks the stored entries and sends each option's key bytes and value through
 * that option's own encoder. getValue falls back to the option's default when nothing is stored.
 */
package app.image.decode;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

import com.bumptech.glide.load.Option.CacheKeyUpdater;
import java.security.MessageDigest;

/**
 * A collection of key/value pairs of {@link Option Options}.
 */
public final class Options implements CacheKey {
  public final CachedHashCodeArrayMap values = new CachedHashCodeArrayMap();

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      return this.values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return this.values.hashCode();
  }

  @Override
  public void updateDigest(MessageDigest digest) {
    // Only stored entries are digested, so an option left at its default adds nothing to the key.
    for (int index = 0; index < this.values.size(); index++) {
      Option option = (Option) this.values.keyAt(index);
      Object value = this.values.valueAt(index);
      CacheKeyUpdater encoder = option.encoder;

      // Encodes the key once with the inherited CHARSET and caches it on the Option, so later
      // digests skip getBytes.
      if (option.keyBytes == null) {
        option.keyBytes = option.key.getBytes(CHARSET);
      }
      encoder.update(option.keyBytes, value, digest);
    }
  }

  public Object getValue(Option option) {
    return this.values.containsKey(option) ? this.values.get(option) : option.value;
  }

  @Override
  public String toString() {
    return "Options{values=" + values + '}';
  }
}
