/*
 * Turns a preference store into a cold Flow of Boolean reads. Each collection registers its own
 * change listener under a fresh mutex-backed key and emits the current value. It then suspends on
 * the mutex until something releases it, and reads again. The finally block unregisters the
 * listener on completion or cancellation.
 */
package app.cache.flow

import app.ui.ListenerKey
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class PreferenceFlow(
    private val preferences: PreferenceStore,
) {
    fun asFlow(): Flow<Boolean> = flow {
        val mutex = Mutex()
        val key = ListenerKey(mutex)
        try {
            val listener = PrefListener(key)
            val prefs = preferences.sharedPreferences
            prefs.registerOnSharedPreferenceChangeListener(listener)
            // The registry entry lets the finally block find this same listener instance to
            // unregister it.
            ListenerRegistry.listeners[key] = listener
            while (true) {
                // Ends the loop once the collecting job is cancelled, so cleanup in finally runs.
                if (currentCoroutineContext()[Job]?.isActive == false) break
                mutex.withLock {
                    emit(preferences.read())
                }
                // Locked again so the next iteration waits until the mutex is released.
                mutex.lock()
            }
        } finally {
            ListenerRegistry.listeners.remove(key)?.let { listener ->
                preferences.sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener)
            }
        }
    }
}
