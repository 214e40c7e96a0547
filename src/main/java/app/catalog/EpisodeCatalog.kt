/*
 * The controller's view of a series: one EpisodeInfo per episode of the pager, with its video
 * sources as tracks (ids as the quality dialog names them), its subtitles by language code, and
 * its DRM key when it has one.
 */
package app.catalog

import androidx.media3.fenvaro.tellato.DrmInfo
import androidx.media3.fenvaro.tellato.EpisodeInfo
import androidx.media3.fenvaro.tellato.EpisodeSource
import androidx.media3.fenvaro.tellato.SubtitleTrack
import androidx.media3.fenvaro.tellato.VideoTrack
import com.fenvaro.ellatia.entity.Episodes

class EpisodeCatalog : EpisodeSource {
    var episodes: List<Episodes> = emptyList()

    override fun getItemCount(): Int = episodes.size

    override fun get(position: Int): EpisodeInfo {
        val episode = episodes[position]
        return EpisodeInfo(
            episodeId = episode.id,
            durationMs = episode.durationMs,
            videoTracks = episode.videoSources.map { VideoTrack(it.id, it.url) },
            drm = episode.drm?.let { DrmInfo(it.keyUri, it.keyBase64, it.ivHex) },
            subtitles = episode.subtitle.map { SubtitleTrack(it.lang_code, it.lang_code, it.url, subtitleMimeType(it.url)) },
        )
    }

    private fun subtitleMimeType(url: String): String {
        val path = url.substringBefore('?').lowercase()
        return when {
            path.endsWith(".srt") -> "application/x-subrip"
            path.endsWith(".ass") || path.endsWith(".ssa") -> "text/x-ssa"
            else -> "text/vtt"
        }
    }
}
