package androidx.media3.fenvaro.tellato

/** 密钥命中事件。 */
data class DrmKeyHitEvent(
    val episodeId: String,
    val keyUri: String,
    val hit: Boolean,
)
