/*
 * The pooled video view of one render channel: a TextureView that keeps the video's aspect
 * (alpha, width over height) inside the space it gets, and reports its window surface.
 */
package subtitle.render;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public final class RenderTextureView extends TextureView implements SurfaceHost {
    public float alpha;
    public SurfaceHost.Listener lifecycleListener;

    public RenderTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Aspect from the video size and pixel ratio; requests a new layout when it changes. */
    public void setAspect(float pixelRatio, int width, int height) {
        float aspect = width * pixelRatio / height;
        if (aspect != alpha) {
            alpha = aspect;
            requestLayout();
        }
    }

    @Override
    public void setSurfaceLifecycleListener(SurfaceHost.Listener listener) {
        lifecycleListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (alpha <= 0f || width == 0 || height == 0) {
            return;
        }
        // Fits the aspect inside the given box: a too-wide box narrows the width, else the height.
        if (width > height * alpha) {
            width = Math.round(height * alpha);
        } else {
            height = Math.round(width / alpha);
        }
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
