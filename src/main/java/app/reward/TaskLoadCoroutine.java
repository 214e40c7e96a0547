/*
 * Coroutine body that asks the view model to show a rewarded ad on the captured activity. It
 * passes a DeferredTask, built with code 2 and the same view model, as the follow-up. create
 * builds a fresh copy for each launch, and invoke runs it straight through without suspending, so
 * the ad request is only started here.
 */
package app.reward;

import app.lifecycle.flow.DeferredTask;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class TaskLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RewardsViewModel viewModel;
    public final androidx.fragment.app.FragmentActivity activity;

    public TaskLoadCoroutine(RewardsViewModel rewardsViewModel, androidx.fragment.app.FragmentActivity activity, Continuation continuation) {
        super(2, continuation);
        this.viewModel = rewardsViewModel;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TaskLoadCoroutine(this.viewModel, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TaskLoadCoroutine taskLoadCoroutine = (TaskLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        taskLoadCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        RewardsViewModel rewardsViewModel = this.viewModel;
        DeferredTask deferredTask = new DeferredTask(2, rewardsViewModel);
        rewardsViewModel.showRewardedAd(this.activity, deferredTask);
        return Unit.INSTANCE;
    }
}
