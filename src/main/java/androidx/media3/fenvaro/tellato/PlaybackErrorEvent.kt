package androidx.media3.fenvaro.tellato

/** 播放错误事件。 */
data class PlaybackErrorEvent(
    val episodeId: String,
    val errorCode: Int,
    val errorCodeName: String,
    val cause: Throwable,
)
