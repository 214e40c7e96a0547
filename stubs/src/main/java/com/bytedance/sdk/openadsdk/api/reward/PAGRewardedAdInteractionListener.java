/*
 * STAND-IN (shape only) for the Pangle SDK's rewarded-ad listener (the SDK is not served);
 * settings.MultiPurposeHandler names it and no app code builds one.
 */
package com.bytedance.sdk.openadsdk.api.reward;

public interface PAGRewardedAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();

    void onUserEarnedReward(PAGRewardItem rewardItem);

    void onUserEarnedRewardFail(int errorCode, String message);
}
