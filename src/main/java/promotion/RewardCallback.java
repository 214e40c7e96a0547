/*
 * Told what happens to a rewarded ad being shown: shown, reward earned, dismissed, or failed.
 */
package promotion;

public interface RewardCallback {
    default void onAdShown() {}

    default void onRewarded() {}

    default void onAdDismissed() {}

    default void onAdFailed(String message) {}
}
