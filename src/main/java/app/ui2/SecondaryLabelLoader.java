/*
 * Coroutine body that returns the application's display label for VipDialogFragment, or null when
 * the fragment has no activity. create makes a new instance bound to the given continuation.
 * invoke builds that instance and runs it with Unit as the resumed value.
 */
package app.ui2;

import android.content.Context;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import qa.AppSettings;

public final class SecondaryLabelLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VipDialogFragment fragment;

    public SecondaryLabelLoader(VipDialogFragment vipDialogFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = vipDialogFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SecondaryLabelLoader(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SecondaryLabelLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppSettings.rethrowIfFailed(obj);
        Context activity = this.fragment.getActivity();
        if (activity != null) {
            // The label comes from the application info through the package manager, so it is the
            // app's label rather than the activity's.
            return activity.getApplicationInfo().loadLabel(activity.getPackageManager());
        }
        return null;
    }
}
