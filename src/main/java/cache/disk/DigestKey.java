/*
 * Pairs a caller-supplied MessageDigest with one e_2 buffer created per instance; a() returns that
 * same buffer on every call, so callers share it.
 */
package cache.disk;

import J3.e_2;

import java.security.MessageDigest;

public final class DigestKey implements J3.b_2 {
    public final MessageDigest digest;
    public final e_2 buffer = new e_2();

    public DigestKey(MessageDigest digest) {
        this.digest = digest;
    }

    @Override // J3.b_2
    public final e_2 a() {
        return this.buffer;
    }
}
