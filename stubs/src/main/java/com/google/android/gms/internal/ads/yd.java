/*
 * STAND-IN for the Mobile Ads SDK's loaded native ad (not served here), as app.ads2.BaseGuideAdLoader
 * reads it: a() body, b() headline, c the icon (its c the Drawable), f() advertiser, g() call to
 * action, h() media content (its a.b() the aspect ratio), i() star rating. The stand-in's AdLoader
 * builds one with text assets only: no icon, media or rating.
 */
package com.google.android.gms.internal.ads;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import com.google.android.gms.ads.nativead.NativeAd;

public class yd extends NativeAd {
    public Icon c;
    private String headline;
    private String body;
    private String callToAction;
    private String advertiser;
    private Media media;
    private Double starRating;

    public yd(String headline, String body, String callToAction, String advertiser) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.advertiser = advertiser;
    }

    public String a() { return body; }
    public String b() { return headline; }
    public String f() { return advertiser; }
    public String g() { return callToAction; }
    public Media h() { return media; }
    public Double i() { return starRating; }

    @Override
    public void destroy() {
        c = null;
        headline = body = callToAction = advertiser = null;
        media = null;
        starRating = null;
    }

    public static final class Icon {
        public Drawable c;
    }

    public static final class Media {
        public AspectRatio a;
    }

    public interface AspectRatio {
        float b() throws RemoteException;
    }
}
