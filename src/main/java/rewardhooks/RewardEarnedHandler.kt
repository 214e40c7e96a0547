/*
 * Passes the SDK's reward-earned event on to the app's RewardCallback.
 */
package rewardhooks

import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import promotion.RewardCallback

class RewardEarnedHandler(private val listener: RewardCallback) : OnUserEarnedRewardListener {
    override fun onUserEarnedReward(rewardItem: RewardItem) = listener.onRewarded()
}
