/*
 * Receives events from either kind of surface. The holder methods mirror SurfaceHolder.Callback
 * and the texture methods mirror TextureView's listener, where the boolean answer decides whether
 * the texture is released.
 */
package app.surface;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

public interface SurfaceEventListener {
    void onSurfaceCreated(final SurfaceHolder holder);
    void onSurfaceChanged(final SurfaceHolder holder, final int format, int width, int height);
    void onSurfaceDestroyed(final SurfaceHolder holder);

    void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height);
    boolean onSurfaceTextureDestroyed(SurfaceTexture surface);
    void onSurfaceTextureUpdated(SurfaceTexture surface);
}
