/*
 * Receives the controller's playback metrics: time to first frame, playback errors, DRM key cache
 * hits and renderer failures. NO_OP drops them all.
 */
package androidx.media3.fenvaro.tellato;

public interface MetricsReporter {
    MetricsReporter NO_OP = new MetricsReporter() {};

    default void onTtff(TtffEvent event) {}

    default void onPlaybackError(PlaybackErrorEvent event) {}

    default void onDrmKeyHit(DrmKeyHitEvent event) {}

    default void onRendererFatal(RendererFatalEvent event) {}
}
