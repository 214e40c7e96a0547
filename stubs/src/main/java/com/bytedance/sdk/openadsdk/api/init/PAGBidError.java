/*
 * STAND-IN (shape only) for the Pangle SDK's bidding error (the SDK is not served);
 * settings.MultiPurposeHandler names it and no app code builds one.
 */
package com.bytedance.sdk.openadsdk.api.init;

public class PAGBidError {
    public int getCode() {
        return 0;
    }

    public String getMessage() {
        return null;
    }
}
