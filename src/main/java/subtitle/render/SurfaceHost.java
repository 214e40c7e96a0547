/*
 * The view a VideoSurfaceRenderer draws into: its size, and the window surface's lifecycle.
 */
package subtitle.render;

import android.view.Surface;

public interface SurfaceHost {
    int getWidth();

    int getHeight();

    void setSurfaceLifecycleListener(Listener listener);

    interface Listener {
        void onSurfaceAvailable(Surface surface);

        void onSurfaceDestroyed();
    }
}
