/*
 * View binding of the top-up sheet (layout fragment_coin_reward_dialog): the views that
 * CoinRewardDialogFragment looks up once in onCreateView and its collectors update later.
 */
package databinding;

import android.view.View;

public final class LikeAdapter {
    public View claimButton;
    public View watchAdButton;
    public View closeButton;
    public View taskProgressView;
    public View rewardCardLayout;
    public View taskLayout;
    public View taskRewardText;
    public View taskProgressText;
    public View coinBalanceText;
    public View rewardAmountText;
}
