/* Stand-in for the Google Mobile Ads SDK (not served here): only what the app calls. */
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Stand-in internals shared by the interstitial, rewarded and app-open ads: a load answers on the
 * main thread (an empty unit id fails, any other loads a placeholder), and show opens AdActivity,
 * which tells the callbacks shown/impression and, when closed, reward earned and dismissed.
 */
public abstract class FullScreenAd {
    /** Every load request in order of arrival, by unit id. */
    public static final java.util.List<String> requests = new java.util.ArrayList<>();

    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;
    private OnUserEarnedRewardListener rewardListener;
    private boolean shown;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() { return adUnitId; }

    public FullScreenContentCallback getFullScreenContentCallback() { return fullScreenContentCallback; }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) { fullScreenContentCallback = callback; }

    protected static <T extends FullScreenAd> void load(Context context, String adUnitId, AdLoadCallback<T> callback, T ad) {
        answerLoad(adUnitId, callback::onAdFailedToLoad, () -> callback.onAdLoaded(ad));
    }

    /**
     * Every format's load: the request is recorded, and the answer comes on the main thread: an
     * empty unit id fails, any other loads.
     */
    static void answerLoad(String adUnitId, java.util.function.Consumer<LoadAdError> failed, Runnable loaded) {
        requests.add(adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                failed.accept(new LoadAdError(1, "Invalid ad unit ID", "com.google.android.gms.ads"));
            } else {
                loaded.run();
            }
        });
    }

    protected void setRewardListener(OnUserEarnedRewardListener listener) { rewardListener = listener; }

    protected void showAd(Activity activity) {
        if (shown) {
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdFailedToShowFullScreenContent(
                        new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"));
            }
            return;
        }
        shown = true;
        AdActivity.pending = this;
        activity.startActivity(new Intent(activity, AdActivity.class));
    }

    void onShown() {
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdShowedFullScreenContent();
            fullScreenContentCallback.onAdImpression();
        }
    }

    void onClosed() {
        if (rewardListener != null) rewardListener.onUserEarnedReward(new RewardItem(1, "reward"));
        if (fullScreenContentCallback != null) fullScreenContentCallback.onAdDismissedFullScreenContent();
    }
}
