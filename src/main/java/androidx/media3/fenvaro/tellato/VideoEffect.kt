/*
 * Closed set of video effects: either Fsr1 carrying a sharpness value, or None.
 */
package androidx.media3.fenvaro.tellato

sealed class VideoEffect {
    data class Fsr1(val sharpness: Float) : VideoEffect()

    object None : VideoEffect()
}
