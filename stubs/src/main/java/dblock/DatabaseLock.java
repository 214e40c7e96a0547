/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own classes into app.ui3.TypedWrapper, and only that
 * branch names this type. No app code builds that branch.
 * Room's exclusive lock (not in the served Room 2.6.1): one thread lock per database file name
 * and, when asked for, a lock file beside the database ("NAME.lck") for other processes.
 */
package dblock;

import com.google.android.gms.internal.ads.il;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public final class DatabaseLock {
    private static final Map<String, ReentrantLock> THREAD_LOCKS = new HashMap<>();

    public final ReentrantLock threadLock;
    public final il processLock;

    public DatabaseLock(String fileName, boolean useFileLock) {
        synchronized (THREAD_LOCKS) {
            threadLock = THREAD_LOCKS.computeIfAbsent(fileName, name -> new ReentrantLock());
        }
        if (useFileLock) {
            processLock = new il();
            processLock.a = fileName + ".lck";
        } else {
            processLock = null;
        }
    }
}
