/*
 * Describes one named option: a non-empty key, a default value and a KeyUpdater that feeds the key
 * and a value into a digest. Equality and hashing use the key alone, so two Options with the same
 * key but different defaults count as the same option.
 */
package app.image.decode;

import android.text.TextUtils;
import com.bumptech.glide.load.Option.CacheKeyUpdater;


public final class Option {
  public static final CacheKeyUpdater OPTION_POOL = (keyBytes, value, digest) -> { };

  public final String key;
  public final Object value;
  public final CacheKeyUpdater encoder;

  /**
   * Options.updateDigest fills this lazily; it is volatile so bytes cached by one thread are
   * visible to other threads.
   */
  public volatile byte[] keyBytes;

  public Option(String key, Object value, CacheKeyUpdater encoder) {
    // TextUtils.isEmpty treats both null and "" as empty, so both are rejected.
    if (TextUtils.isEmpty(key)) {
      throw new IllegalArgumentException("Must not be null or empty");
    }
    this.key = key;
    this.value = value;
    this.encoder = encoder;
  }

  /**
   * Returns a new {@link Option} for the given key and value.
   */
  public static Option of(Object value, String key) {
    // Note the argument order is value first, then key; every option made here shares OPTION_POOL
    // as its encoder.
    return new Option(key, value, OPTION_POOL);
  }

  @Override
  public boolean equals(Object o) {

    if (o instanceof Option option) {
      return this.key.equals(option.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return this.key.hashCode();
  }

  @Override
  public String toString() {
    return "Option{key='" + this.key + '\'' + '}';
  }
}
