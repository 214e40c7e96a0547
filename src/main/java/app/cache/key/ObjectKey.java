/*
 * Wraps any object as a cache key whose equality, hash and digest all come from that object, so
 * two keys match exactly when their wrapped values are equal.
 */
package app.cache.key;

import app.image.decode.CacheKey;

import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

public final class ObjectKey implements CacheKey {
    public final Object value;

    public ObjectKey(Object obj) {
        Preconditions.checkNotNull(obj, "Argument must not be null");
        this.value = obj;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        // The digest is built from the value's string form, so values with the same toString text
        // produce the same digest.
        messageDigest.update(this.value.toString().getBytes(CacheKey.CHARSET));
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ObjectKey) {
            return this.value.equals(((ObjectKey) obj).value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return "ObjectKey{object=" + this.value + '}';
    }
}
