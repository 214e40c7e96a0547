/*
 * Dialog fragment that shows a coin reward: the offered amount, the user's current balance, a
 * daily watch-ads task with its progress and reward, and two child fragments, the coin product
 * list and a WorkerFragment. The constructor only stores arguments and prepares a RewardsViewModel
 * that is resolved lazily from the host activity's store. onCreateView inflates the layout and
 * checks every required view into a LikeAdapter binding. onViewCreated then fills the texts, binds
 * or loads the daily task, attaches click listeners and starts coroutines tied to the view
 * lifecycle. While the view exists it keeps EllatiaPlaybackManager.ready true, and it clears the
 * flag again on dismiss or destroy.
 */
package app.coin;

import androidx.lifecycle.ViewModelLazy;

import databinding.LikeAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import consent.ViewBinder;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import app.animation.LoadingDialog;

import app.player.EllatiaPlaybackManager;

import app.player.ui.ValueSupplier;

import app.reward.RewardsViewModel;


import app.ui.DialogShowListener;

import app.worker.WorkerFragment;

import app.unlock.UnlockPolicy;

import app.state.LoadingState;

import app.flags.Counter;

import kotlinx.coroutines.BuildersKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Reflection;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LifecycleOwner;

import com.fenvaro.ellatia.entity.CoinTask;

import kotlin.jvm.internal.Intrinsics;

/**
 * Coin reward dialog
 */
public final class CoinRewardDialogFragment extends BottomSheetDialogFragment {

    /**
     * Amount offered. A value of zero or less hides the task row and progress view in
     * onViewCreated, but the number is still written to rewardAmountText.
     */
    public final int coinCount;
    /**
     * Optional; stored from the constructor's DeferredTask and run by ClaimRewardCollector when a
     * true claim signal arrives. Its presence also decides whether the started-observer coroutine
     * is launched.
     */
    public final Function0 onClaimed;
    /**
     * Optional; receives the total coin count from a successful claim response.
     */
    public final Function1 onCoinsUpdated;
    /**
     * Created once on the first onViewCreated and kept across view recreation. It is null before
     * then, which is why the collectors null-check it.
     */
    public LoadingDialog loadingDialog;
    /**
     * Null until onCreateView succeeds; every reader throws through Intrinsics.j when it is
     * missing.
     */
    public LikeAdapter binding;
    public final ViewModelLazy viewModelLazy;
    /**
     * Starts as LOADING. bindTask later sets Idle or DONE, and the reward-list collector sets
     * LOADING or ERROR.
     */
    public SelectionAdapter rewardState;

    /** The form the fragment manager re-creates a restored sheet with: no coins offered, no callbacks. */
    public CoinRewardDialogFragment() {
        this(0, null, null, 6);
    }

    public CoinRewardDialogFragment(int coinCount, Function0 deferredTask, Function1 autoUnlockObserver, int defaultsMask) {
        // Bits 2 and 4 of defaultsMask force the matching argument to null, so a mask of 6 ignores
        // both deferredTask and autoUnlockObserver whatever was passed. Bit 1 is not read, so
        // coinCount is always taken as given.
        Function0 deferredTask2 = ((defaultsMask & 2) != 0) ? null : deferredTask;
        Function1 autoUnlockObserver2 = ((defaultsMask & 4) != 0) ? null : autoUnlockObserver;
        this.coinCount = coinCount;
        this.onClaimed = deferredTask2;
        this.onCoinsUpdated = autoUnlockObserver2;
        this.rewardState = SelectionAdapter.LOADING;
        // The ViewModel is not created here. viewModelLazy holds the RewardsViewModel class, the
        // activity store and extras suppliers and a factory, and only getViewModel resolves it.
        ValueSupplier factory = new ValueSupplier(3);
        kotlin.reflect.KClass viewModelClass = Reflection.getOrCreateKotlinClass(RewardsViewModel.class);
        ActivityProviderSource storeSource = new ActivityProviderSource(this, 0);
        ActivityProviderSource extrasSource = new ActivityProviderSource(this, 1);
        this.viewModelLazy = new ViewModelLazy(viewModelClass, storeSource, factory, extrasSource);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog shadowDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The listener is attached before the dialog is returned, so it is in place for the first
        // show.
        shadowDialog.setOnShowListener(new DialogShowListener(1, shadowDialog));
        return shadowDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated with no parent and without attaching; the fragment adds the returned root to
        // its container itself.
        View rootView = inflater.inflate(2131558471, null, false);
        int id = 2131362003;
        // Each required view is looked up in turn, and id is updated before every lookup. When one
        // is missing, the chain falls out with id still naming that view, and the
        // NullPointerException at the end reports its resource name. Views that are checked but
        // not stored only need to exist.
        Button claimButton = (Button) ViewBinder.findChildViewById(id, rootView);
        if (claimButton != null) {
            id = 2131362004;
            Button watchAdButton = (Button) ViewBinder.findChildViewById(id, rootView);
            if (watchAdButton != null) {
                id = 2131362215;
                if ((ConstraintLayout) ViewBinder.findChildViewById(id, rootView) != null) {
                    id = 2131362229;
                    if ((RelativeLayout) ViewBinder.findChildViewById(id, rootView) != null) {
                        id = 2131362230;
                        if ((RelativeLayout) ViewBinder.findChildViewById(id, rootView) != null) {
                            id = 2131362295;
                            ImageView closeButton = (ImageView) ViewBinder.findChildViewById(id, rootView);
                            if (closeButton != null) {
                                id = 2131362332;
                                if ((ImageView) ViewBinder.findChildViewById(id, rootView) != null) {
                                    id = 2131362345;
                                    View taskProgressView = ViewBinder.findChildViewById(id, rootView);
                                    if (taskProgressView != null) {
                                        id = 2131362402;
                                        if ((LinearLayout) ViewBinder.findChildViewById(id, rootView) != null) {
                                            id = 2131362406;
                                            ConstraintLayout rewardCardLayout = (ConstraintLayout) ViewBinder.findChildViewById(id, rootView);
                                            if (rewardCardLayout != null) {
                                                id = 2131362411;
                                                LinearLayout taskLayout = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
                                                if (taskLayout != null) {
                                                    id = 2131362830;
                                                    TextView taskRewardText = (TextView) ViewBinder.findChildViewById(id, rootView);
                                                    if (taskRewardText != null) {
                                                        id = 2131362831;
                                                        TextView taskProgressText = (TextView) ViewBinder.findChildViewById(id, rootView);
                                                        if (taskProgressText != null) {
                                                            id = 2131362803;
                                                            TextView coinBalanceText = (TextView) ViewBinder.findChildViewById(id, rootView);
                                                            if (coinBalanceText != null) {
                                                                id = 2131362857;
                                                                if ((TextView) ViewBinder.findChildViewById(id, rootView) != null) {
                                                                    id = 2131362821;
                                                                    TextView rewardAmountText = (TextView) ViewBinder.findChildViewById(id, rootView);
                                                                    if (rewardAmountText != null) {
                                                                        id = 2131362823;
                                                                        if ((LinearLayout) ViewBinder.findChildViewById(id, rootView) != null) {
                                                                            // The root must be a NestedScrollView or this cast
                                                                            // throws; this root is what the fragment returns as
                                                                            // its view.
                                                                            NestedScrollView rootView2 = (NestedScrollView) rootView;
                                                                            LikeAdapter likeAdapter = new LikeAdapter();
                                                                            likeAdapter.claimButton = claimButton;
                                                                            likeAdapter.watchAdButton = watchAdButton;
                                                                            likeAdapter.closeButton = closeButton;
                                                                            likeAdapter.taskProgressView = taskProgressView;
                                                                            likeAdapter.rewardCardLayout = rewardCardLayout;
                                                                            likeAdapter.taskLayout = taskLayout;
                                                                            likeAdapter.taskRewardText = taskRewardText;
                                                                            likeAdapter.taskProgressText = taskProgressText;
                                                                            likeAdapter.coinBalanceText = coinBalanceText;
                                                                            likeAdapter.rewardAmountText = rewardAmountText;
                                                                            // The binding is published only after every lookup
                                                                            // succeeds, so a failed inflate leaves it null.
                                                                            this.binding = likeAdapter;
                                                                            Intrinsics.checkNotNullExpressionValue(rootView2, "getRoot(...)");
                                                                            return (View)rootView2;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        
        // Throw exception if binding fails
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public void onDestroy() {
        // The flag is cleared both here and in onDismiss, so it drops whichever of the two runs.
        EllatiaPlaybackManager.ready = false;
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        EllatiaPlaybackManager.ready = false;
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        
        // 标记金币奖励对话框已显示
        EllatiaPlaybackManager.ready = true;
        
        // Built only once, so a recreated view reuses the same loading dialog.
        if (this.loadingDialog == null) {
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
            this.loadingDialog = new LoadingDialog(context, 6);
        }

        LikeAdapter binding1 = this.binding;
        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // With a coinCount of 0 or less, both the task row and its progress view are GONE; a count
        // of 10 shows them.
        boolean showReward = coinCount > 0;
        ((LinearLayout) binding1.taskLayout).setVisibility(showReward ? View.VISIBLE : View.GONE);
        
        LikeAdapter binding2 = this.binding;
        if (binding2 == null) {
             Intrinsics.throwUninitializedPropertyAccessException("binding");
             throw null;
        }
        ((View) binding2.taskProgressView).setVisibility(coinCount > 0 ? View.VISIBLE : View.GONE);

        // 设置金币数量
        LikeAdapter binding3 = this.binding;
        if (binding3 == null) {
             Intrinsics.throwUninitializedPropertyAccessException("binding");
             throw null;
        }
        ((TextView) binding3.rewardAmountText).setText(String.valueOf(coinCount));

        // 设置金币数量显示
        LikeAdapter binding = this.binding;
        if (binding == null) {
             Intrinsics.throwUninitializedPropertyAccessException("binding");
             throw null;
        }
        // The balance comes from the shared Counter.coins value at the moment the view is built.
        // ClaimRewardCollector rewrites it after a successful claim.
        int coinBalance = ((Number) Counter.coins.getValue()).intValue();
        TextView coinBalanceText = (TextView) binding.coinBalanceText;
        String coinText = String.valueOf(coinBalance);
        coinBalanceText.setText(coinText);

        // 设置任务描述文本
        int taskTarget = 7;
        // The initial texts show progress 0 of 7 and a reward of 25 until bindTask replaces them
        // with the real task's numbers. A detached fragment sets null text.
        Context progressContext = getContext();
        String taskProgressText = progressContext != null ? progressContext.getString(2131952232, Integer.valueOf(0), Integer.valueOf(taskTarget)) : null;
        TextView taskProgressTextView = (TextView) binding.taskProgressText;
        taskProgressTextView.setText(taskProgressText);
        
        int taskReward = 25;
        Context rewardContext = getContext();
        String taskRewardText = rewardContext != null ? rewardContext.getString(2131952443, Integer.valueOf(taskReward)) : null;
        TextView taskRewardTextView = (TextView) binding.taskRewardText;
        taskRewardTextView.setText(taskRewardText);

        // 绑定每日任务，尚无任务且未在加载时请求加载
        RewardsViewModel viewModel = getViewModel();
        // If the view model already holds a daily task, it is bound at once, which also sets
        // rewardState.
        CoinTask task = viewModel.getDailyWatchAdsTask();
        boolean taskBound = this.bindTask(task);
        if (!taskBound) {
            RewardsViewModel viewModel2 = getViewModel();
            Context context2 = requireContext();
            Intrinsics.checkNotNullExpressionValue(context2, "requireContext(...)");
            CoinTask currentTask = viewModel2.getDailyWatchAdsTask();
            // A load is requested only when there is still no task and none is already loading,
            // which avoids a second request while one is in flight.
            if (currentTask == null && !(viewModel2.getRewardsState().getValue() instanceof LoadingState)) {
                viewModel2.loadRewards(context2);
            }
        }

        // Child fragments fill the two RelativeLayout containers whose presence onCreateView
        // checked: the product list goes in first, then WorkerFragment.
        FragmentManager fragmentManager = this.getChildFragmentManager();
        fragmentManager.getClass();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(2131362229, new ProductListBuilder());
        fragmentTransaction.commit();

        FragmentManager fragmentManager2 = this.getChildFragmentManager();
        fragmentManager2.getClass();
        androidx.fragment.app.FragmentTransaction fragmentTransaction2 = fragmentManager2.beginTransaction();
        fragmentTransaction2.replace(2131362230, new WorkerFragment());
        fragmentTransaction2.commit();

        LikeAdapter bindingFinal = this.binding;
        if (bindingFinal == null) {
             Intrinsics.throwUninitializedPropertyAccessException("binding");
             throw null;
        }

        // All four listeners share one class and differ only by the index passed, from 0 for close
        // to 3 for the reward card.
        ActionClickListener closeClick = new ActionClickListener(this, 0);
        ((ImageView) bindingFinal.closeButton).setOnClickListener(closeClick);
        
        ActionClickListener claimClick = new ActionClickListener(this, 1);
        ((Button) bindingFinal.claimButton).setOnClickListener(claimClick);

        ActionClickListener watchAdClick = new ActionClickListener(this, 2);
        ((Button) bindingFinal.watchAdButton).setOnClickListener(watchAdClick);
        
        ActionClickListener cardClick = new ActionClickListener(this, 3);
        ((ConstraintLayout) bindingFinal.rewardCardLayout).setOnClickListener(cardClick);

        // These coroutines are launched against the view lifecycle owner rather than the fragment,
        // so they belong to this view instance.
        LifecycleOwner owner1 = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(owner1, "getViewLifecycleOwner(...)");
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner1), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SessionObserverCoroutine(this));

        LifecycleOwner owner2 = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(owner2, "getViewLifecycleOwner(...)");
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReloadObserverCoroutine(this));

        // The third coroutine starts only when an onClaimed callback exists and UnlockPolicy
        // reports that it is not enabled.
        Function0 callback = this.onClaimed;
        if (callback != null) {
            boolean policyDisabled = !UnlockPolicy.isEnabled();
            if (policyDisabled) {
                 LifecycleOwner owner3 = getViewLifecycleOwner();
                 Intrinsics.checkNotNullExpressionValue(owner3, "getViewLifecycleOwner(...)");
                 BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner3), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartedObserverCoroutine(this));
            }
        }
    }

    /**
     * 绑定任务信息到 UI
     */
    public final boolean bindTask(CoinTask task) {
        // With no task, rewardState and the texts stay untouched and the method returns false.
        // Callers then choose LOADING or ERROR, or start a load.
        if (task == null) {
            return false;
        }
        
        // 检查任务是否已完成
        int progress = task.getProgress();
        // Progress below target means Idle and anything else means DONE: 3 of 7 is Idle, while 7
        // of 7 or 8 of 7 is DONE.
        int target = task.getTarget();
        
        // Set reward state to Idle or DONE based on progress
        this.rewardState = progress < target ? SelectionAdapter.Idle : SelectionAdapter.DONE;
        
        // Update task descriptions
        LikeAdapter binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        
        Context context = getContext();
        // The texts are rebuilt from the task, overwriting the initial 0 of 7 and 25; a null
        // context yields null text.
        String progressText = context != null
                ? context.getString(2131952232, Integer.valueOf(task.getProgress()), Integer.valueOf(task.getTarget()))
                : null;
        TextView progressTextView = (TextView) binding.taskProgressText;
        progressTextView.setText(progressText);
        
        Context context1 = getContext();
        String rewardText = context1 != null ? context1.getString(2131952443, Integer.valueOf(task.getReward())) : null;
        TextView rewardTextView = (TextView) binding.taskRewardText;
        rewardTextView.setText(rewardText);
        
        return true;
    }

    /** Closes the sheet (the close button). */
    public final void close() {
        dismiss();
    }

    /** The daily watch-ads card's state, read by the card's click listener. */
    public final SelectionAdapter getStatus() {
        return rewardState;
    }

    /**
     * 获取 ViewModel
     */
    public final RewardsViewModel getViewModel() {
        // The first call needs the fragment attached, because the lazy's suppliers call
        // requireActivity.
        return (RewardsViewModel) this.viewModelLazy.getValue();
    }
}
