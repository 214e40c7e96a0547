package androidx.media3.fenvaro.tellato

/**
 * 字幕轨道。
 *
 * @property id 字幕唯一标识
 * @property label 展示名称（如 "简体中文 / 繁體中文 / English"）
 * @property url 字幕文件 URL
 * @property mimeType 字幕 MIME 类型
 */
data class SubtitleTrack(
    val id: String,
    val label: String,
    val url: String,
    val mimeType: String,
)
