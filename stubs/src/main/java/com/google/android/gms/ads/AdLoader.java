/* Stand-in for the Google Mobile Ads SDK (not served here): only what the app calls. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.internal.ads.yd;

/**
 * Native ads: loadAd answers on the main thread; an empty unit id fails through the AdListener,
 * any other hands a placeholder native ad (text assets, no media) to the forNativeAd listener.
 */
public class AdLoader {
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeAdListener;
    private final AdListener adListener;

    AdLoader(Builder builder) {
        adUnitId = builder.adUnitId;
        nativeAdListener = builder.nativeAdListener;
        adListener = builder.adListener;
    }

    public void loadAd(AdRequest request) {
        FullScreenAd.answerLoad(adUnitId, error -> {
            if (adListener != null) adListener.onAdFailedToLoad(error);
        }, () -> {
            if (nativeAdListener != null) nativeAdListener.onNativeAdLoaded(new yd("Ad", "Placeholder native ad", "Open", "Advertiser"));
        });
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) { this.adUnitId = adUnitId; }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) { nativeAdListener = listener; return this; }
        public Builder withAdListener(AdListener listener) { adListener = listener; return this; }
        public Builder withNativeAdOptions(NativeAdOptions options) { return this; }

        public AdLoader build() { return new AdLoader(this); }
    }
}
