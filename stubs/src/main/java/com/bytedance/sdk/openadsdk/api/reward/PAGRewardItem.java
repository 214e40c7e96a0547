/*
 * STAND-IN (shape only) for the Pangle SDK's reward item (the SDK is not served);
 * settings.MultiPurposeHandler names it and no app code builds one.
 */
package com.bytedance.sdk.openadsdk.api.reward;

public class PAGRewardItem {
}
