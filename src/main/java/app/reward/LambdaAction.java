/*
 * Lets one class stand in for several small actions; the variant chosen at construction decides
 * what invoke does with arg1 and arg2. Variant 0 runs a DeferredTask, or launches
 * WatchAdsCoroutine, unless an ad is pending. Variant 1 clears a shared flag and hides the view
 * model's loading dialog. Variant 2 builds a map from names to element indexes and rejects
 * duplicates. Variant 3 passes a value to a callback, and any other variant submits a task to an
 * Executor.
 */
package app.reward;


import app.animation.LoadingDialog;
import app.lifecycle.flow.DeferredTask;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class LambdaAction implements kotlin.jvm.functions.Function0 {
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
    public LambdaAction(kotlin.jvm.internal.Ref.BooleanRef pendingFlag, RewardsViewModel rewardsViewModel) {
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
                        rewardsViewModel.watchAds();
                    }
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                RewardsViewModel rewardsViewModel2 = (RewardsViewModel) this.arg1;
                ((kotlin.jvm.internal.Ref.BooleanRef) this.arg2).element = false;
                LoadingDialog loadingDialog = rewardsViewModel2.loadingDialog;
                if (loadingDialog != null) {
                    loadingDialog.hide();
                    return kotlin.Unit.INSTANCE;
                }
                // If loadingDialog was never set, this branch ends in a throw rather than
                // returning.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
                throw null;
            case 2:
                // A LinkedHashMap keeps names in the order of the elements that first claim them.
                Map map = new LinkedHashMap();
                ((kotlinx.serialization.json.Json) this.arg2).getConfiguration().getClass();
                kotlinx.serialization.json.internal.JsonNamesMapKt.namingStrategy((kotlinx.serialization.descriptors.SerialDescriptor) this.arg1, (kotlinx.serialization.json.Json) this.arg2);
                int count = ((kotlinx.serialization.descriptors.SerialDescriptor) this.arg1).getElementsCount();
                for (int i = 0; i < count; i++) {
                    Iterable items = ((kotlinx.serialization.descriptors.SerialDescriptor) this.arg1).getElementAnnotations(i);
                    ArrayList arrayList = new ArrayList();
                    for (Object next : items) {
                        if (next instanceof kotlinx.serialization.json.JsonNames) {
                            arrayList.add(next);
                        }
                    }
                    // An element counts only if exactly one of its items is an O9.d_2; elements
                    // with none or with several are skipped.
                    kotlinx.serialization.json.JsonNames namesHolder = arrayList.size() == 1 ? (kotlinx.serialization.json.JsonNames) arrayList.get(0) : null;
                    if (namesHolder != null) {
                        String[] names = namesHolder.names();
                        if (names != null) {
                            for (String str2 : names) {
                                // The kind label only shapes the error message and does not affect
                                // the mapping.
                                if (kotlin.jvm.internal.Intrinsics.areEqual(((kotlinx.serialization.descriptors.SerialDescriptor) this.arg1).getKind(), kotlinx.serialization.descriptors.SerialKind.ENUM.INSTANCE)) {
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
                                    throw new kotlinx.serialization.json.internal.JsonException("The suggested name '" + str2 + "' for " + str + ' ' + ((kotlinx.serialization.descriptors.SerialDescriptor) this.arg1).getElementName(i) + " is already one of the names for " + str + ' ' + ((kotlinx.serialization.descriptors.SerialDescriptor) this.arg1).getElementName(((Number) kotlin.collections.MapsKt.getValue(map, str2)).intValue()) + " in " + this.arg1);
                                }
                            }
                        }
                    }
                }
                // When no element contributed a name, a9.t_2.a is returned instead of the empty
                // LinkedHashMap.
                if (map.isEmpty()) {
                    return kotlin.collections.MapsKt.emptyMap();
                }
                return map;
            case 3:
                ((kotlin.jvm.functions.Function1) this.arg1).invoke(((kotlin.jvm.internal.Ref.ObjectRef) this.arg2).element);
                return kotlin.Unit.INSTANCE;
            default:
                ((Executor) this.arg1).execute(new Z.b_2((U.h_2) this.arg2, 8));
                return kotlin.Unit.INSTANCE;
        }
    }
}
