package androidx.media3.fenvaro.tellato

/**
 * DRM 密钥信息。
 *
 * [keyBase64] 是 Base64 编码的密钥字符串。
 * [ivHex] 是十六进制表示的 IV，可为空。
 */
data class DrmInfo(
    val keyUri: String,
    val keyBase64: String,
    val ivHex: String? = null,
)
