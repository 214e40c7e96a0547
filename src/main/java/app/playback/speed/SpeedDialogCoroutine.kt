/*
 * Launched by the speed picker after a speed is chosen and saved: tells the running player to
 * play at that rate, through a ChangeSpeed on EllatiaEvents.
 */
package app.playback.speed

import app.player.ChangeSpeed
import app.player.EllatiaEvents
import kotlinx.coroutines.CoroutineScope

class SpeedDialogCoroutine(
    private val speed: Float,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        EllatiaEvents.eventFlow.emit(ChangeSpeed(speed))
    }
}
