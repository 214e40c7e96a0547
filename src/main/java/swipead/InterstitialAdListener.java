/*
 * Listener of the swipe feed's interstitial ad: told when the ad is shown and when it is closed.
 */
package swipead;

public interface InterstitialAdListener {
    void onAdShown();

    void onAdClosed();
}
