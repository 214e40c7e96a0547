/*
 * STAND-IN (shape only) for the Mobile Ads SDK's video options (the SDK is not served here),
 * which app.ads.nativead.AdRequestOptions carries; no app code builds one.
 */
package F5;

public final class v_2 {
}
