/*
 * Coroutine body that inflates enough offer item views to bring the layout's child count up to the
 * item count and returns them as a list. No parent is passed to inflate, so the views come back
 * unattached and without layout parameters from a parent.
 */
package app.ui2;

import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import qa.AppSettings;

public final class FeatureRowsTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List items;
    public final LinearLayout layout;
    public final PremiumFeaturesFragment fragment;

    public FeatureRowsTask(List list, LinearLayout linearLayout, PremiumFeaturesFragment premiumFeaturesFragment, Continuation continuation) {
        super(2, continuation);
        this.items = list;
        this.layout = linearLayout;
        this.fragment = premiumFeaturesFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FeatureRowsTask(this.items, this.layout, this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FeatureRowsTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppSettings.rethrowIfFailed(obj);
        // Example: 5 items and 3 children give 2 new views, and equal counts give an empty list.
        // More children than items gives a negative capacity, which makes the ArrayList
        // constructor throw.
        int missing = this.items.size() - this.layout.getChildCount();
        ArrayList arrayList = new ArrayList<>(missing);
        for (int i = 0; i < missing; i++) {
            arrayList.add(this.fragment.getLayoutInflater().inflate(2131558417, null));
        }
        return arrayList;
    }
}
