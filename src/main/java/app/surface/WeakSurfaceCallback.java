/*
 * Forwards each SurfaceHolder callback to a target reached only through a WeakReference, so
 * registering this wrapper on a holder does not stop the target from being collected; once it is
 * collected, every callback does nothing.
 */
package app.surface;

import android.view.SurfaceHolder;

import java.lang.ref.WeakReference;

public final class WeakSurfaceCallback implements SurfaceHolder.Callback {
    public final WeakReference<SurfaceHolder.Callback> callbackRef;

    public WeakSurfaceCallback(VideoSurfaceView callback) {
        // W surface sa drzi samo WEAK referenca
        this.callbackRef = new WeakReference<>(callback);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The reference is read once into a local, so the null check and the forwarded call use
        // the same object even if collection happens in between.
        SurfaceHolder.Callback cb = callbackRef.get();

        // Ako je cb već garbage collector-ovan, ovo je no-op
        if (cb != null) {
            cb.surfaceChanged(holder, format, width, height);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        SurfaceHolder.Callback cb = callbackRef.get();
        if (cb != null) {
            cb.surfaceCreated(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        SurfaceHolder.Callback cb = callbackRef.get();
        if (cb != null) {
            cb.surfaceDestroyed(holder);
        }
    }
}
