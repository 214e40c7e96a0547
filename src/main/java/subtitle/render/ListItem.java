/*
 * Frame listener of a renderer's SurfaceTexture (called on the render thread): draws each new
 * frame, reporting a failure as fatal.
 */
package subtitle.render;

import android.graphics.SurfaceTexture;

public final class ListItem implements SurfaceTexture.OnFrameAvailableListener {
    public final VideoSurfaceRenderer renderer;

    public ListItem(VideoSurfaceRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        try {
            renderer.renderFrame();
        } catch (RuntimeException e) {
            VideoSurfaceRenderer.reportFatal(renderer, e);
        }
    }
}
