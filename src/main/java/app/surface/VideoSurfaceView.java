/*
 * Shows video on a SurfaceView and relays SurfaceHolder callbacks to a listener that is held only
 * weakly. setListener stores that listener and makes the surface translucent. It then purges
 * wrappers whose target was collected, from the shared static list and from this holder, and
 * registers this view with the holder. The view itself implements SurfaceHolder.Callback,
 * and each callback forwards to the listener only while it is still reachable.
 */
package app.surface;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;


import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class VideoSurfaceView extends BaseSurfaceView implements SurfaceHolder.Callback, VideoSurface {

    public WeakSurfaceCallback callback;
    /**
     * A WeakReference, so this view never keeps the listener alive; when the reference is cleared
     * or was never set, holder events become no-ops.
     */
    public WeakReference<SurfaceEventListener> listenerRef;



    // Shared callback wrappers; entries whose target was collected are removed in setListener.
    public final static ArrayList<WeakSurfaceCallback> callbacks = new ArrayList<>();

    public VideoSurfaceView(Context context) {
        super(context);
    }

    @Override
    public void setListener(final SurfaceEventListener listener) {
        listenerRef = new WeakReference<>(listener);
        final SurfaceHolder holder = getHolder();

        // TRANSLUCENT gives the surface an alpha channel, so its transparent pixels show what lies
        // behind it.
        holder.setFormat(PixelFormat.TRANSLUCENT);

        // The explicit iterator allows removal while walking the list, since removing inside a
        // for-each would throw ConcurrentModificationException; null entries are skipped and left
        // in place.
        final Iterator<WeakSurfaceCallback> iterator = callbacks.iterator();

        while(iterator.hasNext()) {
            final WeakSurfaceCallback weakCallback = iterator.next();
            if (weakCallback != null) {
                final SurfaceHolder.Callback strongCallback = weakCallback.callbackRef.get();
                if (strongCallback == null) {
                    holder.removeCallback(weakCallback);
                    iterator.remove();
                }
            }
        }

        holder.addCallback(this);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    public void setWindowVisibilityChangedListener(WindowVisibilityListener listener) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (listenerRef != null && listenerRef.get() != null) {
            listenerRef.get().onSurfaceChanged(holder, format, width, height);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (listenerRef != null && listenerRef.get() != null) {
            listenerRef.get().onSurfaceCreated(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (listenerRef != null && listenerRef.get() != null) {
            listenerRef.get().onSurfaceDestroyed(holder);
        }
    }


    @Override
    public void setSize(int width, int height) {
        // As in the texture view, this needs existing layout params and replaces both dimensions.
        final ViewGroup.LayoutParams params = getLayoutParams();

        params.height = height;
        params.width = width;

        setLayoutParams(params);
    }
}
