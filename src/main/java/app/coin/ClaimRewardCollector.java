/*
 * Receives values from the flows the coin reward dialog observes and applies them to that dialog.
 * eventKind is fixed at construction and decides how each value is read: kind 0 takes a Boolean
 * claim signal, kind 1 a LoadState from a claim request, and every other kind a LoadState for the
 * reward list. Every handler writes straight into fields of the shared CoinRewardDialogFragment,
 * and the kind 1 success branch needs its view binding to exist already.
 */
package app.coin;

import kotlinx.coroutines.flow.FlowCollector;

import databinding.LikeAdapter;

import android.app.Dialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import app.animation.LoadingDialog;

import com.fenvaro.ellatia.entity.ClaimRewardResponse;

import kotlin.coroutines.Continuation;

import app.flags.Counter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import app.state.EmptyState;
import app.state.Error;
import app.state.LoadState;
import app.state.LoadingState;
import app.state.SuccessState;

import kotlin.Unit;

/**
 * 金币奖励弹窗的流收集器
 */
public final class ClaimRewardCollector implements FlowCollector {

    /**
     * Selects the handler in emit; every value other than 0 and 1 uses the reward-list handler.
     */
    public final int eventKind;
    public final CoinRewardDialogFragment dialog;

    public ClaimRewardCollector(CoinRewardDialogFragment dialog, int eventKind) {
        this.eventKind = eventKind;
        this.dialog = dialog;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (eventKind) {
            case 0:
                // Only a true value acts: the optional onClaimed callback runs first, then the
                // fragment's m is called with true and false. False values are ignored.
                if (((Boolean) value).booleanValue()) {
                    CoinRewardDialogFragment fragment = dialog;
                    Function0 callback = fragment.onClaimed;
                    if (callback != null) {
                        callback.invoke();
                    }
                    Dialog dlg = fragment.getDialog();
                    if (dlg instanceof BottomSheetDialog) {
                        BottomSheetDialog sheetDialog = (BottomSheetDialog) dlg;
                        boolean skipCollapsed = sheetDialog.getBehavior().getSkipCollapsed();
                    }
                    fragment.dismissAllowingStateLoss();
                }
                break;
            case 1: {
                LoadState state = (LoadState) value;
                // A request in progress shows the loading animation. The animation is null-checked
                // because loadingDialog is only created in onViewCreated.
                if (state instanceof LoadingState) {
                    // 显示加载动画
                    LoadingDialog loadingDialog = dialog.loadingDialog;
                    if (loadingDialog != null) {
                        loadingDialog.showAnimated();
                    }
                } else if (state instanceof SuccessState) {
                    // 隐藏加载动画
                    LoadingDialog loadingDialog = dialog.loadingDialog;
                    if (loadingDialog != null) {
                        loadingDialog.hide();
                    }
                    
                    // 提示成功
                    SuccessState success = (SuccessState) state;
                    Context context = dialog.requireContext();
                    // The toast shows the coins this claim added, so a reward of 25 reads "+25
                    // coins".
                    // A claim of a task not yet complete adds none (claimed false) and shows no toast.
                    if (((ClaimRewardResponse) success.data).getClaimed())
                        Toast.makeText(context, "+" + ((ClaimRewardResponse) success.data).getRewardCoin() + " coins", Toast.LENGTH_SHORT).show();
                    
                    // 更新金币余额显示
                    LikeAdapter binding = dialog.binding;
                    // Throws if the view binding is not created yet, because the balance text
                    // lives in it.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The balance shown comes from the shared Counter.coins value, not from the
                    // response. The response's total is only handed to onCoinsUpdated below.
                    int coinBalance = ((Number) Counter.coins.getValue()).intValue();
                    TextView coinBalanceText = (TextView) binding.coinBalanceText;
                    String coinText = String.valueOf(coinBalance);
                    coinBalanceText.setText(coinText);
                    
                    // 通知外部更新金币总数
                    Function1 callback = dialog.onCoinsUpdated;
                    if (callback != null) {
                        int totalCoin = ((ClaimRewardResponse) success.data).getTotalCoin();
                        callback.invoke(Integer.valueOf(totalCoin));
                    }
                } else if (state instanceof Error) {
                    // 隐藏加载动画
                    LoadingDialog loadingDialog = dialog.loadingDialog;
                    if (loadingDialog != null) {
                        loadingDialog.hide();
                    }
                    
                    // 提示错误
                    Context context = dialog.requireContext();
                    Toast.makeText(context, ((Error) state).message, Toast.LENGTH_SHORT).show();
                } else if (!(state instanceof EmptyState)) {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                break;
            }
            default: {
                LoadState state = (LoadState) value;
                if (state instanceof LoadingState) {
                    // Maps the reward-list state onto rewardState: loading or empty become
                    // LOADING, and an error becomes ERROR.
                    dialog.rewardState = SelectionAdapter.LOADING;
                } else if (state instanceof SuccessState) {
                    // On success, bindTask sets Idle or DONE from the daily task and refreshes its
                    // texts. Only when no daily task exists does it return false, and the state
                    // becomes ERROR.
                    if (!dialog.bindTask(dialog.getViewModel().getDailyWatchAdsTask())) {
                        dialog.rewardState = SelectionAdapter.ERROR;
                    }
                } else if (state instanceof Error) {
                    dialog.rewardState = SelectionAdapter.ERROR;
                } else {
                    // 空状态也标记为加载中
                    if (!(state instanceof EmptyState)) {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    dialog.rewardState = SelectionAdapter.LOADING;
                }
                break;
            }
        }
        // Every branch returns Unit directly, so emission never suspends here.
        return Unit.INSTANCE;
    }
}
