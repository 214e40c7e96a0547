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
    public final kotlin.jvm.internal.Ref.BooleanRef pendingFlag;
    public final RewardsViewModel owner;

    public RewardedDismissListener(kotlin.jvm.internal.Ref.BooleanRef pendingFlag, RewardsViewModel rewardsViewModel) {
        this.pendingFlag = pendingFlag;
        this.owner = rewardsViewModel;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // The flag is still true only when the dialog goes away without variant 1 of LambdaAction
        // having run first.
        if (this.pendingFlag.element) {
            this.owner.pendingAd = true;
            Log.d("RewardedAds", "pending show cancelled");
            RewardedAds.pendingShow = null;
            RewardedAds.pendingFailure = null;
        }
    }
}
