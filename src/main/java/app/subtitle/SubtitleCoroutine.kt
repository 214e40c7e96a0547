/*
 * Launched by the subtitle picker after a language is chosen and saved: tells the running player
 * to switch to that subtitle, through a ChangeSubtitle on EllatiaEvents.
 */
package app.subtitle

import app.player.ChangeSubtitle
import app.player.EllatiaEvents
import com.fenvaro.ellatia.entity.Subtitle
import kotlinx.coroutines.CoroutineScope

class SubtitleCoroutine(
    private val subtitle: Subtitle,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        EllatiaEvents.eventFlow.emit(ChangeSubtitle(subtitle))
    }
}
