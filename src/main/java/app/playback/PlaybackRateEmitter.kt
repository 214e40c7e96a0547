/*
 * Emits a ChangeSpeed event with the fixed rate on EllatiaEvents.
 */
package app.playback

import app.player.ChangeSpeed
import app.player.EllatiaEvents

class PlaybackRateEmitter(
    private val rate: Float
) {
    suspend fun emit() {
        EllatiaEvents.events.emit(ChangeSpeed(rate))
    }
}
