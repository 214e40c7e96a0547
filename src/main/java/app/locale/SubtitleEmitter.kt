/*
 * Emits one ChangeSubtitle event carrying the given subtitle on the shared EllatiaEvents stream.
 */
package app.locale

import app.player.ChangeSubtitle
import app.player.EllatiaEvents
import com.fenvaro.ellatia.entity.Subtitle

class SubtitleEmitter(private val subtitle: Subtitle) {
    suspend fun emit() {
        EllatiaEvents.events.emit(ChangeSubtitle(subtitle))
    }
}
