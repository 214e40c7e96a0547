/*
 * STAND-IN (shape only) for the Pangle SDK's bidding-token callback (the SDK is not served);
 * settings.MultiPurposeHandler names it and no app code builds one.
 */
package com.bytedance.sdk.openadsdk.api.init;

public interface PAGBidCallback {
    void onBiddingTokenCollected(String token);

    void onBiddingTokenFailed(PAGBidError bidError);
}
