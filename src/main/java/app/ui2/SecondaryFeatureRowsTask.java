/*
 * Coroutine body for VipDialogFragment that inflates one unattached offer item view for each item
 * the layout has no child for yet, and returns the new views as a list. create and invoke build a
 * fresh instance and run it once with Unit as the resumed value.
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

public final class SecondaryFeatureRowsTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List items;
    public final LinearLayout layout;
    public final VipDialogFragment fragment;

    public SecondaryFeatureRowsTask(List list, LinearLayout linearLayout, VipDialogFragment vipDialogFragment, Continuation continuation) {
        super(2, continuation);
        this.items = list;
        this.layout = linearLayout;
        this.fragment = vipDialogFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SecondaryFeatureRowsTask(this.items, this.layout, this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SecondaryFeatureRowsTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppSettings.rethrowIfFailed(obj);
        List list = this.items;
        LinearLayout linearLayout = this.layout;
        VipDialogFragment vipDialogFragment = this.fragment;
        // Example: 4 items and 1 child give 3 views, and equal counts give an empty list. More
        // children than items gives a negative capacity, which makes the ArrayList constructor
        // throw.
        int missing = list.size() - linearLayout.getChildCount();
        ArrayList arrayList = new ArrayList<>(missing);
        for (int i = 0; i < missing; i++) {
            arrayList.add(vipDialogFragment.getLayoutInflater().inflate(2131558417, null));
        }
        return arrayList;
    }
}
