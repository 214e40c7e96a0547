/*
 * Turns a RenderTextureView's SurfaceTexture events into window surface events for its renderer.
 */
package subtitle.render;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

public final class TextureListener implements TextureView.SurfaceTextureListener {
    public final RenderTextureView view;
    public Surface surface;

    public TextureListener(RenderTextureView view) {
        this.view = view;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // The Surface is kept so it can be released when the texture is destroyed.
        surface = new Surface(texture);
        // With no lifecycle listener set, the Surface is only kept, not passed on.
        if (view.lifecycleListener != null) {
            view.lifecycleListener.onSurfaceAvailable(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // The listener is told first; SurfaceCallbacks blocks until the EGL surface is gone, so
        // the Surface below is released only after that.
        if (view.lifecycleListener != null) {
            view.lifecycleListener.onSurfaceDestroyed();
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
