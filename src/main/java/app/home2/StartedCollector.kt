/*
 * Runs ObserverLauncher each time the fragment reaches STARTED and cancels it when the fragment
 * stops, suspending until the fragment is destroyed.
 */
package app.home2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

/**
 * 在 Fragment 处于 STARTED 状态期间重复执行
 */
suspend fun startedCollector(fragment: HomeFragment) {
    @Suppress("UNCHECKED_CAST")
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED, ObserverLauncher(fragment, null) as suspend CoroutineScope.() -> Unit)
}
