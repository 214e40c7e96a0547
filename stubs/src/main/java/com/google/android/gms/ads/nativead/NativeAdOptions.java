/* Stand-in for the Google Mobile Ads SDK (not served here): only what the app calls. */
package com.google.android.gms.ads.nativead;

public final class NativeAdOptions {
    private final int mediaAspectRatio;

    NativeAdOptions(int mediaAspectRatio) { this.mediaAspectRatio = mediaAspectRatio; }

    public static final class Builder {
        private int mediaAspectRatio = 1;

        public Builder setMediaAspectRatio(int mediaAspectRatio) { this.mediaAspectRatio = mediaAspectRatio; return this; }

        public NativeAdOptions build() { return new NativeAdOptions(mediaAspectRatio); }
    }
}
