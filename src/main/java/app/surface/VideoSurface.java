/*
 * Common contract over the SurfaceView and TextureView video surfaces: attach a listener, get the
 * holder or view, and set visibility and size.
 */
package app.surface;

import android.view.SurfaceHolder;
import android.view.View;


public interface VideoSurface {
    void setListener(final SurfaceEventListener listener);
    SurfaceHolder getHolder();
    View getView();
    void setVisibility(final int visibility);
    void setSize(int width, int height);
}
