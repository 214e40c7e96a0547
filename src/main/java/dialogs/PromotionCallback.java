/*
 * Told when a full-screen ad or promotion screen started by the ad manager has closed (or could
 * not show).
 */
package dialogs;

public interface PromotionCallback {
    default void onAdShown() {}

    void onAdClosed();
}
