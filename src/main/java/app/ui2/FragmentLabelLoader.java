/*
 * Coroutine body that returns the host application's display label for PremiumFeaturesFragment, or
 * null when the fragment has no activity. create builds a fresh copy bound to a new continuation.
 * invoke builds that copy and runs it once with Unit as the resumed value.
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

public final class FragmentLabelLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PremiumFeaturesFragment fragment;

    public FragmentLabelLoader(PremiumFeaturesFragment premiumFeaturesFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = premiumFeaturesFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FragmentLabelLoader(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FragmentLabelLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The body has no suspension point, so it runs straight through on its first call.
        AppSettings.rethrowIfFailed(obj);
        Context activity = this.fragment.getActivity();
        if (activity != null) {
            // The label comes from the application info, so it is the app's label rather than the
            // activity's.
            return activity.getApplicationInfo().loadLabel(activity.getPackageManager());
        }
        return null;
    }
}
