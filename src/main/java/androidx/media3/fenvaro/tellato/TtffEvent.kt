/*
 * Holds one time-to-first-frame measurement for an episode, with a cache-hit flag and a preload
 * status string.
 */
package androidx.media3.fenvaro.tellato

data class TtffEvent(
    val episodeId: String,
    val ttffMs: Long,
    val fromCacheHit: Boolean,
    val preloadStatus: String
) {
    companion object {
        const val PRELOAD_STATUS_NONE = "NONE"
        const val PRELOAD_STATUS_LOADED = "LOADED"
        const val PRELOAD_STATUS_CACHED = "CACHED"
    }
}
