/*
 * STAND-IN (shape only) for the Mobile Ads mediation rewarded-ad callback's reward call;
 * settings.MultiPurposeHandler names it and no app code builds one.
 */
package adevents;

public interface EpisodeFavoriteChanged {
    void onUserEarnedReward();
}
