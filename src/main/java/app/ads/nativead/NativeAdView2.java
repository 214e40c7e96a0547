/*
 * FrameLayout built from a context, offering setters for an image scale type and for media content
 * whose bodies do nothing with their arguments.
 */
package app.ads.nativead;

import F5.n_2;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class NativeAdView2 extends FrameLayout {
    public NativeAdView2(Context context) {
        super(context);
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
    }

    public void setMediaContent(n_2 mediaContent) {
    }
}
