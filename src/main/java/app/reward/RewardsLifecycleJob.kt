/*
 * Builds the fragment's block that reruns the session-state collection whenever its view lifecycle
 * is at least CREATED.
 */
package app.reward

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

internal fun rewardsLifecycleJob(fragment: RewardsFragment): suspend CoroutineScope.() -> Unit = {
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED, rewardsUiCollectJob(fragment))
}
