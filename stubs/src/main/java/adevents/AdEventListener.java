/*
 * STAND-IN (shape only) for the Mobile Ads mediation rewarded-ad callback;
 * settings.MultiPurposeHandler names it and no app code builds one.
 */
package adevents;

public interface AdEventListener extends EpisodeFavoriteChanged {
    void reportAdClicked();

    void onAdClosed();

    void onAdOpened();

    void reportAdImpression();
}
