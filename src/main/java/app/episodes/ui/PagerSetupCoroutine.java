/*
 * Coroutine body that posts a PagerSetupRunnable for the fragment onto its ViewPager2, so the
 * pager work runs later on the view's message queue; it never suspends. create builds a new
 * instance for each continuation, and invoke runs it straight through and returns unit.
 */
package app.episodes.ui;

import Z8.o_2;

import androidx.viewpager2.widget.ViewPager2;

import app.ellatia.dialog.PagerSetupRunnable;
import app.ui3.TypedWrapper;

import n9.p_2;

import y9.x_2;

public final class PagerSetupCoroutine extends f9.h_2 implements p_2 {
    public final FeaturedListFragment fragment;

    public PagerSetupCoroutine(FeaturedListFragment fragment, d9.c_2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final d9.c_2 create(Object obj, d9.c_2 continuation) {
        return new PagerSetupCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        PagerSetupCoroutine coroutine = (PagerSetupCoroutine) create((x_2) coroutineScope, (d9.c_2) continuation);
        o_2 unit = o_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        e9.a_2 coroutineSingletons = e9.a_2.COROUTINE_SUSPENDED;
        qa.b_2.C(obj);
        TypedWrapper typedWrapper = this.fragment.binding;
        // If the fragment's binding is not set yet, this throws instead of posting.
        if (typedWrapper != null) {
            ((ViewPager2) typedWrapper.delegate).post(new PagerSetupRunnable(13, this.fragment));
            return o_2.a;
        }
        o9.j.j("binding");
        throw null;
    }

}
