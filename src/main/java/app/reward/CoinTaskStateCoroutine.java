/*
 * Coroutine body for a click on a coin task, which branches on the ordinal of the task's state.
 * Ordinal 0 shows a rewarded ad, but only for the task with id daily_watch_ads. Ordinal 1 launches
 * ClaimRewardCoroutine, ordinal 2 does nothing, and any other ordinal throws. create copies the
 * captured task, view model and activity into a new instance, and invoke runs that copy once,
 * straight through.
 */
package app.reward;

import app.state.Error;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

import com.fenvaro.ellatia.entity.CoinTask;
import com.fenvaro.ellatia.entity.TaskStatus;

/* Handles a click on a coin task according to its current state. */
public final class CoinTaskStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CoinTask task;
    public final androidx.fragment.app.FragmentActivity activity;
    public final RewardsViewModel viewModel;

    public CoinTaskStateCoroutine(CoinTask coinTask, RewardsViewModel rewardsViewModel, androidx.fragment.app.FragmentActivity activity, Continuation continuation) {
        super(2, continuation);
        this.task = coinTask;
        this.viewModel = rewardsViewModel;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        androidx.fragment.app.FragmentActivity activity = this.activity;
        return new CoinTaskStateCoroutine(this.task, this.viewModel, activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoinTaskStateCoroutine coinTaskStateCoroutine = (CoinTaskStateCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coinTaskStateCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        TaskStatus state = this.task.getState();
        int iOrdinal = state.ordinal();
        RewardsViewModel rewardsViewModel = this.viewModel;
        // Ordinal 1 claims, ordinal 2 is accepted with no action, and any higher ordinal throws.
        if (iOrdinal != 0) {
            if (iOrdinal == 1) {
                // The claim runs as its own ClaimRewardCoroutine and is not awaited, so this body
                // returns at once.
                rewardsViewModel.claimReward(this.task);
            } else if (iOrdinal != 2) {
                throw new kotlin.NoWhenBranchMatchedException();
            }
        } else {
            try {
                if (Intrinsics.areEqual(this.task.getId(), "daily_watch_ads")) {
                    // The null second argument means no follow-up task is given, unlike in
                    // TaskLoadCoroutine.
                    rewardsViewModel.showRewardedAd(this.activity, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                MutableStateFlow stateFlow = rewardsViewModel.checkInState;
                String message = e.getMessage();
                // A null exception message becomes an empty string, so the Error state always
                // carries text.
                if (message == null) {
                    message = "";
                }
                // Failures are published on the view model's checkInState for the UI instead of
                // being rethrown.
                stateFlow.setValue(new Error(message));
            }
        }
        return Unit.INSTANCE;
    }
}
