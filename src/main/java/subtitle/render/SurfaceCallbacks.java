/*
 * Moves a renderer onto a new window surface, or off a destroyed one, on its render thread.
 * Failures go to reportFatal.
 */
package subtitle.render;

import android.opengl.EGL14;
import android.view.Surface;

public final class SurfaceCallbacks implements SurfaceHost.Listener {
    public final VideoSurfaceRenderer renderer;

    public SurfaceCallbacks(VideoSurfaceRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void onSurfaceAvailable(Surface surface) {
        renderer.renderThread.post(() -> {
            try {
                if (!renderer.released) VideoSurfaceRenderer.attachWindowSurface(renderer, surface);
            } catch (RuntimeException e) {
                VideoSurfaceRenderer.reportFatal(renderer, e);
            }
            return kotlin.Unit.INSTANCE;
        });
    }

    @Override
    public void onSurfaceDestroyed() {
        // Blocks so the EGL surface is gone before the view's Surface is released.
        RenderThread.runBlocking(renderer.renderThread, () -> {
            if (renderer.windowSurface != EGL14.EGL_NO_SURFACE) {
                renderer.eglCore.releaseSurface(renderer.windowSurface);
                renderer.windowSurface = EGL14.EGL_NO_SURFACE;
            }
            return kotlin.Unit.INSTANCE;
        });
    }
}
