/*
 * STAND-IN (shape only) for the Mobile Ads SDK's media content (the SDK is not served here), the
 * argument of app.ads.nativead.NativeAdView2.setMediaContent; no app code builds one.
 */
package F5;

public interface n_2 {
}
