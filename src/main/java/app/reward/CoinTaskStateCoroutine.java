/*
 * Coroutine body for a click on a coin task, which branches on the ordinal of the task's state.
 * Ordinal 0 shows a rewarded ad, but only for the task with id daily_watch_ads. Ordinal 1 launches
 * ClaimRewardCoroutine, ordinal 2 does nothing, and any other ordinal throws. create copies the
 * captured task, view model and activity into a new instance, and invoke runs that copy once,
 * straight through.
 */
package app.reward;

import B9.Y_2;

import com.fenvaro.ellatia.entity.CoinTask;
import com.fenvaro.ellatia.entity.TaskStatus;

/* Handles a click on a coin task according to its current state. */
public final class CoinTaskStateCoroutine extends f9.h_2 implements n9.p_2 {
    public final CoinTask task;
    public final androidx.fragment.app.P_2 activity;
    public final RewardsViewModel viewModel;

    public CoinTaskStateCoroutine(CoinTask coinTask, RewardsViewModel rewardsViewModel, androidx.fragment.app.P_2 activity, d9.c_2 continuation) {
        super(2, continuation);
        this.task = coinTask;
        this.viewModel = rewardsViewModel;
        this.activity = activity;
    }

    @Override
    public final d9.c_2 create(Object obj, d9.c_2 continuation) {
        androidx.fragment.app.P_2 activity = this.activity;
        return new CoinTaskStateCoroutine(this.task, this.viewModel, activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoinTaskStateCoroutine coinTaskStateCoroutine = (CoinTaskStateCoroutine) create((y9.x_2) obj, (d9.c_2) obj2);
        Z8.o_2 unit = Z8.o_2.a;
        coinTaskStateCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        e9.a_2 coroutineSingletons = e9.a_2.COROUTINE_SUSPENDED;
        qa.b_2.C(obj);
        TaskStatus state = this.task.getState();
        int iOrdinal = state.ordinal();
        RewardsViewModel rewardsViewModel = this.viewModel;
        // Ordinal 1 claims, ordinal 2 is accepted with no action, and any higher ordinal throws.
        if (iOrdinal != 0) {
            if (iOrdinal == 1) {
                // The claim runs as its own ClaimRewardCoroutine and is not awaited, so this body
                // returns at once.
                y9.z_2.s(androidx.lifecycle.Y_2.g(rewardsViewModel), null, new ClaimRewardCoroutine(rewardsViewModel, this.task, null), 3);
            } else if (iOrdinal != 2) {
                throw new G6.i(4, (byte) 0);
            }
        } else {
            try {
                if (o9.j.a(this.task.getId(), "daily_watch_ads")) {
                    // The null second argument means no follow-up task is given, unlike in
                    // TaskLoadCoroutine.
                    rewardsViewModel.showRewardedAd(this.activity, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Y_2 stateFlow = rewardsViewModel.checkInState;
                String message = e.getMessage();
                // A null exception message becomes an empty string, so the Error state always
                // carries text.
                if (message == null) {
                    message = "";
                }
                // Failures are published on the view model's checkInState for the UI instead of
                // being rethrown.
                stateFlow.c0(null, new uistate.Error(message));
            }
        }
        return Z8.o_2.a;
    }
}
