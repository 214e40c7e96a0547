/*
 * Logs the ellatia's id, last episode index and progress, then emits a NotifyUserLastPlay event on
 * the shared EllatiaEvents flow; runCatching swallows any failure.
 */
package app.player

import app.log.DebugLog
import com.fenvaro.ellatia.entity.Ellatia

class ResumeTraceCollector(
    private val ellatia: Ellatia,
    private val isFeatured: Boolean,
) {

    suspend fun collect() {
        runCatching {
            DebugLog.d(
                "resumeTrace",
                "[PM→emit] historyId=${ellatia.id} epIdx=${ellatia.userEllatia.lastEpisodeIndex} progress=${ellatia.userEllatia.lastEpisodeProgress} isFeatured=$isFeatured",
            )
            EllatiaEvents.eventFlow.emit(NotifyUserLastPlay(ellatia, isFeatured))
        }
    }
}
