/*
 * Click handler for the rewards fragment whose behaviour is chosen by a type code. Type 0 creates
 * a CoinRewardDialogFragment and shows it with the TopUpBottomSheet tag. Any other type reloads
 * rewards when a session token exists and otherwise asks the account view model for a login.
 */
package app.reward;

import android.content.Context;
import android.view.View;

import app.account.AccountViewModel;

import app.cache.SessionCache;

import app.coin.CoinRewardDialogFragment;

public final class FragmentClickListener implements View.OnClickListener {
    public final int type;
    public final RewardsFragment fragment;

    public FragmentClickListener(RewardsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                CoinRewardDialogFragment coinRewardDialogFragment = new CoinRewardDialogFragment(0, null, null, 6);
                RewardsFragment rewardsFragment = this.fragment;
                // The dialog is stored on the fragment before it is shown, replacing any earlier
                // reference, so the fragment always holds the instance most recently opened.
                rewardsFragment.coinRewardDialog = coinRewardDialogFragment;
                coinRewardDialogFragment.show(rewardsFragment.getParentFragmentManager(), "TopUpBottomSheet");
                return;
            }
            default: {
                // Without a token no rewards request is made at all; only the login request is
                // sent.
                boolean hasToken = SessionCache.hasToken();
                RewardsFragment rewardsFragment = this.fragment;
                if (hasToken) {
                    RewardsViewModel rewardsViewModel = rewardsFragment.getViewModel();
                    Context contextRequireContext = rewardsFragment.requireContext();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext(...)");
                    rewardsViewModel.loadRewards(contextRequireContext);
                } else {
                    // Not signed in yet: ask for login first
                    AccountViewModel.requestLogin((AccountViewModel) rewardsFragment.accountViewModel.getValue());
                }
                return;
            }
        }
    }
}
