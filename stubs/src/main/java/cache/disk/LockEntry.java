/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own classes into app.ui3.TypedWrapper, and only that
 * branch names this type. No app code builds that branch.
 * Glide: a disk-cache write lock and the count of threads waiting on it (package-private there).
 */
package cache.disk;

import java.util.concurrent.locks.ReentrantLock;

public final class LockEntry {
    public final ReentrantLock lock = new ReentrantLock();
    public int interestedThreads;
}
