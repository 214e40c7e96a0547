/*
 * Coroutine body that posts a PagerSetupRunnable for the fragment onto its ViewPager2, so the
 * pager work runs later on the view's message queue; it never suspends. create builds a new
 * instance for each continuation, and invoke runs it straight through and returns unit.
 */
package app.episodes.ui;

import kotlin.Unit;

import androidx.viewpager2.widget.ViewPager2;

import app.ellatia.dialog.PagerSetupRunnable;
import bindings.TypedWrapper;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class PagerSetupCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final FeaturedListFragment fragment;

    public PagerSetupCoroutine(FeaturedListFragment fragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new PagerSetupCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        PagerSetupCoroutine coroutine = (PagerSetupCoroutine) create((CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSingletons = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        kotlin.ResultKt.throwOnFailure(obj);
        TypedWrapper typedWrapper = this.fragment.binding;
        // If the fragment's binding is not set yet, this throws instead of posting.
        if (typedWrapper != null) {
            ((ViewPager2) typedWrapper.delegate).post(new PagerSetupRunnable(13, this.fragment));
            return Unit.INSTANCE;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

}
