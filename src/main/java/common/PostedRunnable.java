/*
 * Rewards-screen work that TaskActionFunction kind 0 posts to the main thread. Kind 1 is the
 * rewarded ad's failure notice: while the user still waits for the ad (the flag), the view model's
 * loading dialog is closed and the failed-to-load toast is shown, as RewardsViewModel's onFailed does.
 */
package common;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.animation.LoadingDialog;
import app.reward.RewardsViewModel;

import com.fenvaro.ellatia.R;

import kotlin.jvm.internal.Ref;

public final class PostedRunnable implements Runnable {
    public final int kind;
    public final RewardsViewModel viewModel;
    public final FragmentActivity activity;
    public final Ref.BooleanRef waiting;

    public PostedRunnable(int kind, RewardsViewModel viewModel, FragmentActivity activity, Ref.BooleanRef waiting) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.activity = activity;
        this.waiting = waiting;
    }

    @Override
    public void run() {
        if (kind == 1 && waiting.element) {
            LoadingDialog dialog = viewModel.getRewardedAdHandle();
            if (dialog != null) {
                dialog.cancelAndDismiss();
            }
            Toast.makeText(activity, R.string.error_failed_load_ads, Toast.LENGTH_SHORT).show();
        }
    }
}
