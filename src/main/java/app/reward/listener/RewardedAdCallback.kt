/*
 * Told when a rewarded ad is shown and when it is dismissed: the same listener as
 * promotion.RewardCallback, which PromotionAdsManager.showRewardedAds takes.
 */
package app.reward.listener

typealias RewardedAdCallback = promotion.RewardCallback
