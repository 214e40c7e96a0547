package androidx.media3.fenvaro.tellato

/**
 * 一集视频的完整描述。
 *
 * @property episodeId 剧集唯一 ID
 * @property durationMs 视频时长（毫秒）
 * @property videoTracks 视频轨道列表
 * @property drm DRM 密钥信息，可为空
 * @property subtitles 字幕列表，默认为空
 */
data class EpisodeInfo(
    val episodeId: String,
    val durationMs: Long,
    val videoTracks: List<VideoTrack>,
    val drm: DrmInfo? = null,
    val subtitles: List<SubtitleTrack> = emptyList(),
)
