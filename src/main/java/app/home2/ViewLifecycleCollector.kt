/*
 * Re-renders SessionCache's stateFlow values; collection restarts whenever the view lifecycle
 * reaches CREATED and stops when it is destroyed.
 */
package app.home2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.cache.SessionCache

/**
 * 视图生命周期收集器
 */
suspend fun viewLifecycleCollector(fragment: HomeFragment) {
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        SessionCache.sessionState.collect { rawState ->
            StateCollector(fragment, 0).emit(rawState)
        }
    }
}
