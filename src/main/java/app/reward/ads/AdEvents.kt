/*
 * Events of the rewarded ad (shown, dismissed with the reward state), published to collectors.
 */
package app.reward.ads

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

object AdShownEvent

class AdDismissedEvent(@JvmField val value: Any?)

class AdEvents {
    private val flow = MutableSharedFlow<Any>(extraBufferCapacity = 16)
    val events: SharedFlow<Any> get() = flow

    fun publish(event: Any) {
        flow.tryEmit(event)
    }
}
