/*
 * The app's player metrics: writes each TTFF, playback error, DRM key hit and renderer failure to
 * the trace log under tag "playerMetrics".
 */
package app.metrics

import androidx.media3.fenvaro.tellato.DrmKeyHitEvent
import androidx.media3.fenvaro.tellato.MetricsReporter
import androidx.media3.fenvaro.tellato.PlaybackErrorEvent
import androidx.media3.fenvaro.tellato.RendererFatalEvent
import androidx.media3.fenvaro.tellato.TtffEvent
import app.log.DebugLog

class PlaybackMetricsReporter : MetricsReporter {
    override fun onTtff(event: TtffEvent) = DebugLog.d(TAG, "ttff ${event.episodeId} ${event.ttffMs}ms ${event.preloadStatus}")

    override fun onPlaybackError(event: PlaybackErrorEvent) =
        DebugLog.e(TAG, "error ${event.episodeId} ${event.errorCode} ${event.errorCodeName}: ${event.cause.message}")

    override fun onDrmKeyHit(event: DrmKeyHitEvent) = DebugLog.d(TAG, "key ${event.episodeId} hit=${event.hit}")

    override fun onRendererFatal(event: RendererFatalEvent) =
        DebugLog.e(TAG, "renderer ${event.laneIndex} ${event.reason}: ${event.cause.message}")

    private companion object {
        const val TAG = "playerMetrics"
    }
}
