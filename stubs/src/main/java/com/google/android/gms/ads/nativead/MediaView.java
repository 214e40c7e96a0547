/* Stand-in for the Google Mobile Ads SDK (not served here): only what the app calls. */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.internal.ads.yd;

/** The native ad's media slot; the stand-in's ads carry no media, so it only keeps what it is given. */
public class MediaView extends FrameLayout {
    private ImageView.ScaleType imageScaleType;
    private yd.Media mediaContent;

    public MediaView(Context context) { super(context); }

    public void setImageScaleType(ImageView.ScaleType scaleType) { imageScaleType = scaleType; }

    public void setMediaContent(yd.Media mediaContent) { this.mediaContent = mediaContent; }
}
