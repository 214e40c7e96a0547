/*
 * What PreferenceFlow reads and listens with: one Boolean preference (its SharedPreferences file
 * and key), the change listener that wakes a waiting collection, and the registry of the listeners
 * of running collections, so each is unregistered when its collection ends.
 */
package app.cache.flow

import android.content.SharedPreferences
import app.ui.ListenerKey
import java.util.concurrent.ConcurrentHashMap

class PreferenceStore(
    val sharedPreferences: SharedPreferences,
    private val key: String,
    private val default: Boolean = false,
) {
    fun read(): Boolean = sharedPreferences.getBoolean(key, default)
}

/** On any change in the file, releases the mutex that the collection holding [key] waits on. */
class PrefListener(private val key: ListenerKey) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(prefs: SharedPreferences?, changed: String?) {
        if (key.mutex.isLocked) key.mutex.unlock()
    }
}

object ListenerRegistry {
    val listeners = ConcurrentHashMap<ListenerKey, PrefListener>()
}
