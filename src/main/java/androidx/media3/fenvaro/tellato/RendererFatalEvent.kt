package androidx.media3.fenvaro.tellato

/**
 * 单条 player lane 上 renderer 的致命故障通知。
 *
 * [reason] 是故障原因，[cause] 是原始异常。
 */
data class RendererFatalEvent(
    val laneIndex: Int,
    val reason: RendererFatalReason,
    val cause: Throwable,
)
