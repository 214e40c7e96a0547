/*
 * Keeps the open settings sheet's labels in step with the player: a subtitle, quality or speed
 * change on EllatiaEvents rewrites the matching label (speed 1.5 shows as "1.5x"). LoadLambda
 * collects the events into it (the sheet's part of the shared event collector, kind 11).
 */
package app.detail2

import app.player.ChangeQuality
import app.player.ChangeSpeed
import app.player.ChangeSubtitle
import kotlinx.coroutines.flow.FlowCollector
import subtitle.LadderLabels

class SettingsLabelCollector(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val dialog: EpisodeSettingsDialog,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (value) {
            is ChangeSubtitle -> dialog.binding.tvSubtitle.text = LadderLabels.getLabel(value.subtitle.lang_code)
            is ChangeQuality -> dialog.binding.tvQuality.text = value.quality.ladder
            is ChangeSpeed -> dialog.binding.tvSpeed.text = "${value.speed}x"
        }
    }
}
