/*
 * Launched by the episode's source picker after a source is chosen and saved: tells the running
 * player to switch to that video source (a ChangeQuality on EllatiaEvents), then closes the picker.
 */
package app.episode

import app.player.ChangeQuality
import app.player.EllatiaEvents
import com.fenvaro.ellatia.entity.VideoSource
import kotlinx.coroutines.CoroutineScope

class QualityCoroutine(
    private val source: VideoSource,
    private val dialog: EpisodeDialog,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        EllatiaEvents.eventFlow.emit(ChangeQuality(source))
        dialog.dismiss()
    }
}
