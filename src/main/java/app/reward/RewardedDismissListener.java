/*
 * Dialog dismiss hook. While pendingFlag.a is still true, it marks the view model's pendingAd and
 * clears RewardedAds' pending request and callback, so a queued ad show is dropped. LambdaAction
 * variant 1 clears the same flag before hiding the loading dialog, and after that this hook does
 * nothing.
 */
package app.reward;

import android.content.DialogInterface;
import android.util.Log;

import app.ads.RewardedAds;

public final class RewardedDismissListener implements DialogInterface.OnDismissListener {
    public final o9.o_2 pendingFlag;
    public final RewardsViewModel owner;

    public RewardedDismissListener(o9.o_2 pendingFlag, RewardsViewModel rewardsViewModel) {
        this.pendingFlag = pendingFlag;
        this.owner = rewardsViewModel;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // The flag is still true only when the dialog goes away without variant 1 of LambdaAction
        // having run first.
        if (this.pendingFlag.a) {
            this.owner.pendingAd = true;
            boolean active = RewardedAds.active;
            Log.d("RewardedAds", "pending show cancelled");
            RewardedAds.pendingRequest = null;
            RewardedAds.pendingCallback = null;
        }
    }
}
