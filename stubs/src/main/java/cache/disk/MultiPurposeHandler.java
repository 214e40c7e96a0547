/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own classes into app.ui3.TypedWrapper, and only that
 * branch names this type. No app code builds that branch.
 * Glide: the pool of released disk-cache write locks (package-private there). R8 merged it into
 * settings.MultiPurposeHandler (kind 12, an ArrayDeque), which stays out of the build.
 */
package cache.disk;

import java.util.ArrayDeque;

public final class MultiPurposeHandler {
    public final Object queue = new ArrayDeque<LockEntry>();

    public MultiPurposeHandler(int kind) {
    }
}
