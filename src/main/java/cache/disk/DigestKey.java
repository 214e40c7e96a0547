/*
 * Pairs a caller-supplied MessageDigest with one StateVerifier created per instance; getVerifier() returns that
 * same buffer on every call, so callers share it.
 */
package cache.disk;

import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.util.pool.StateVerifier;

import java.security.MessageDigest;

public final class DigestKey implements FactoryPools.Poolable {
    public final MessageDigest digest;
    public final StateVerifier buffer = StateVerifier.newInstance();

    public DigestKey(MessageDigest digest) {
        this.digest = digest;
    }

    @Override
    public final StateVerifier getVerifier() {
        return this.buffer;
    }
}
