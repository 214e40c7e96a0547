/*
 * Launched by QualityDialog.selectQuality once the choice is saved: tells the running player to
 * switch to the chosen source (a ChangeQuality on EllatiaEvents), then closes the dialog.
 */
package app.quality.ui

import app.player.ChangeQuality
import app.player.EllatiaEvents
import com.fenvaro.ellatia.entity.VideoSource
import kotlinx.coroutines.CoroutineScope

class SelectQualityCoroutine(
    private val source: VideoSource,
    private val dialog: QualityDialog,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        EllatiaEvents.eventFlow.emit(ChangeQuality(source))
        dialog.dismiss()
    }
}
