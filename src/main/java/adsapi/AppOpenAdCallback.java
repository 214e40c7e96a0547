/*
 * Told how showing an app-open ad went: shown, dismissed, or failed with a message.
 */
package adsapi;

public interface AppOpenAdCallback {
    default void onAdShown() {}

    default void onAdDismissed() {}

    default void onAdFailed(String message) {}
}
