/*
 * Coroutine body that asks the view model to show a rewarded ad on the captured activity. It
 * passes a DeferredTask, built with code 2 and the same view model, as the follow-up. create
 * builds a fresh copy for each launch, and invoke runs it straight through without suspending, so
 * the ad request is only started here.
 */
package app.reward;

import app.lifecycle.flow.DeferredTask;

public final class TaskLoadCoroutine extends f9.h_2 implements n9.p_2 {
    public final RewardsViewModel viewModel;
    public final androidx.fragment.app.P_2 activity;

    public TaskLoadCoroutine(RewardsViewModel rewardsViewModel, androidx.fragment.app.P_2 activity, d9.c_2 continuation) {
        super(2, continuation);
        this.viewModel = rewardsViewModel;
        this.activity = activity;
    }

    @Override
    public final d9.c_2 create(Object obj, d9.c_2 continuation) {
        return new TaskLoadCoroutine(this.viewModel, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TaskLoadCoroutine taskLoadCoroutine = (TaskLoadCoroutine) create((y9.x_2) obj, (d9.c_2) obj2);
        Z8.o_2 unit = Z8.o_2.a;
        taskLoadCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        e9.a_2 coroutineSingletons = e9.a_2.COROUTINE_SUSPENDED;
        qa.b_2.C(obj);
        RewardsViewModel rewardsViewModel = this.viewModel;
        DeferredTask deferredTask = new DeferredTask(2, rewardsViewModel);
        rewardsViewModel.showRewardedAd(this.activity, deferredTask);
        return Z8.o_2.a;
    }
}
