/*
 * Stand-in for the preferences store of a library that is not served here (DataStore), under the
 * R8 names that the merged app.player.ui.EventCollector uses in its update-notice branch (kind 12):
 * O_2 is the store, h its in-memory cache whose e() is the current state, Z_2 the state of a
 * closed store, and e(requireLock) reads the data again into the cache. Nothing in the app
 * builds one.
 */
package l0

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** The state of a store that was closed: update notices no longer reload it. */
class Z_2

class O_2(private val read: suspend () -> Any?) {
    class Cache {
        @Volatile @JvmField var state: Any? = null
        fun e(): Any? = state
    }

    @JvmField val h = Cache()
    private val lock = Mutex()

    suspend fun e(requireLock: Boolean) {
        if (requireLock) lock.withLock { h.state = read() } else h.state = read()
    }

    fun close() {
        h.state = Z_2()
    }
}
