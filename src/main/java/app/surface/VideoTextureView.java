/*
 * Shows video on a TextureView behind the VideoSurface contract and relays SurfaceTexture events
 * to one listener. setListener stores the listener and also registers this view as its own texture
 * listener, so no texture events are relayed before that call. Each handler reads the listener
 * field again, so a later setListener redirects events at once.
 */
package app.surface;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;


public final class VideoTextureView extends TextureView implements TextureView.SurfaceTextureListener, VideoSurface {

    public SurfaceEventListener listener;

    public VideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setListener(final SurfaceEventListener listener) {
        this.listener = listener;
        setSurfaceTextureListener(this);
    }

    @Override
    public SurfaceHolder getHolder() {
        // A TextureView has no SurfaceHolder, so callers of VideoSurface must handle null here and
        // use the texture callbacks instead.
        return null;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        // Any Throwable from the superclass detach is swallowed, so detaching never throws out of
        // this view.
        try {
            super.onDetachedFromWindow();
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    public void setWindowVisibilityChangedListener(WindowVisibilityListener listener) {

    }

    @Override
    public void setSize(int width, int height) {
        // getLayoutParams is null until the view has params, for example from being added to a
        // parent; both width and height are replaced, and setLayoutParams requests a layout at the
        // new size.
        final ViewGroup.LayoutParams params = getLayoutParams();

        params.height = height;
        params.width = width;

        setLayoutParams(params);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        final SurfaceEventListener currentListener = this.listener;
        if (currentListener != null) {
            currentListener.onSurfaceTextureAvailable(surface, width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        final SurfaceEventListener currentListener = this.listener;
        // With no listener this returns false, which tells the TextureView not to release the
        // SurfaceTexture; otherwise the listener's answer decides.
        return currentListener != null && currentListener.onSurfaceTextureDestroyed(surface);
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        final SurfaceEventListener currentListener = this.listener;
        if (currentListener != null) {
            currentListener.onSurfaceTextureUpdated(surface);
        }
    }
}
