/*
 * Told when a rewarded ad is shown and when it is dismissed.
 */
package app.reward.listener

interface RewardedAdCallback {
    fun onAdShown()
    fun onAdDismissed()
}
