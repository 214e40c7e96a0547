/*
 * Lets one class stand in for several small actions; the variant chosen at construction decides
 * what invoke does with arg1 and arg2. Variant 0 runs a DeferredTask, or launches
 * WatchAdsCoroutine, unless an ad is pending. Variant 1 clears a shared flag and hides the view
 * model's loading dialog. Variant 2 builds a map from names to element indexes and rejects
 * duplicates. Variant 3 passes a value to a callback, and any other variant submits a task to an
 * Executor.
 */
package app.reward;

import androidx.lifecycle.Y_2;

import app.animation.LoadingDialog;
import app.lifecycle.flow.DeferredTask;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class LambdaAction implements n9.a_2 {
    // Selects which of the merged lambda bodies invoke() runs.
    public final int variant;
    public final Object arg1;
    public final Object arg2;

    public LambdaAction(int i, Object obj, Object obj2) {
        this.variant = i;
        this.arg1 = obj;
        this.arg2 = obj2;
    }

    /**
     * Fixes the variant at 1 and stores the view model in arg1 and the flag in arg2, the reverse
     * of the parameter order.
     */
    public LambdaAction(o9.o_2 pendingFlag, RewardsViewModel rewardsViewModel) {
        this.variant = 1;
        this.arg2 = pendingFlag;
        this.arg1 = rewardsViewModel;
    }

    @Override
    public final Object invoke() {
        String str;
        switch (this.variant) {
            case 0:
                RewardsViewModel rewardsViewModel = (RewardsViewModel) this.arg1;
                // When RewardedDismissListener has set pendingAd, nothing runs. Otherwise a null
                // deferred task means WatchAdsCoroutine is launched in the view model's scope
                // instead.
                if (!rewardsViewModel.pendingAd) {
                    DeferredTask deferredTask = (DeferredTask) this.arg2;
                    if (deferredTask != null) {
                        deferredTask.invoke();
                    } else {
                        y9.z_2.s(Y_2.g(rewardsViewModel), null, new WatchAdsCoroutine(rewardsViewModel, null), 3);
                    }
                }
                return Z8.o_2.a;
            case 1:
                RewardsViewModel rewardsViewModel2 = (RewardsViewModel) this.arg1;
                ((o9.o_2) this.arg2).a = false;
                LoadingDialog loadingDialog = rewardsViewModel2.loadingDialog;
                if (loadingDialog != null) {
                    loadingDialog.hide();
                    return Z8.o_2.a;
                }
                // If loadingDialog was never set, this branch ends in a throw rather than
                // returning.
                o9.j.j("loadingDialog");
                throw null;
            case 2:
                // A LinkedHashMap keeps names in the order of the elements that first claim them.
                Map map = new LinkedHashMap();
                ((O9.b_2) this.arg2).a.getClass();
                P9.h_2.f((L9.d_2) this.arg1, (O9.b_2) this.arg2);
                int count = ((L9.d_2) this.arg1).g();
                for (int i = 0; i < count; i++) {
                    Iterable items = ((L9.d_2) this.arg1).j(i);
                    ArrayList arrayList = new ArrayList();
                    for (Object next : items) {
                        if (next instanceof O9.d_2) {
                            arrayList.add(next);
                        }
                    }
                    // An element counts only if exactly one of its items is an O9.d_2; elements
                    // with none or with several are skipped.
                    O9.d_2 namesHolder = arrayList.size() == 1 ? (O9.d_2) arrayList.get(0) : null;
                    if (namesHolder != null) {
                        String[] names = namesHolder.names();
                        if (names != null) {
                            for (String str2 : names) {
                                // The kind label only shapes the error message and does not affect
                                // the mapping.
                                if (o9.j.a(((L9.d_2) this.arg1).e(), L9.f_2.d)) {
                                    str = "enum value";
                                } else {
                                    str = "property";
                                }
                                // Each name maps to the first index that claims it. If "x" is
                                // claimed at index 0 and again at index 3, the exception names
                                // element 3 as the new claimant and element 0 as the earlier one.
                                if (!map.containsKey(str2)) {
                                    map.put(str2, Integer.valueOf(i));
                                } else {
                                    throw new J9.d_2("The suggested name '" + str2 + "' for " + str + ' ' + ((L9.d_2) this.arg1).h(i) + " is already one of the names for " + str + ' ' + ((L9.d_2) this.arg1).h(((Number) a9.x_2.s(str2, map)).intValue()) + " in " + this.arg1);
                                }
                            }
                        }
                    }
                }
                // When no element contributed a name, a9.t_2.a is returned instead of the empty
                // LinkedHashMap.
                if (map.isEmpty()) {
                    return a9.t_2.a;
                }
                return map;
            case 3:
                ((n9.l_2) this.arg1).a(((o9.r_2) this.arg2).a);
                return Z8.o_2.a;
            default:
                ((Executor) this.arg1).execute(new Z.b_2((U.h_2) this.arg2, 8));
                return Z8.o_2.a;
        }
    }
}
