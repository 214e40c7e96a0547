/*
 * Describes a playable video track by id and URL; width and height default to zero.
 */
package androidx.media3.fenvaro.tellato

data class VideoTrack(
    val id: String,
    val url: String,
    val width: Int = 0,
    val height: Int = 0
)
