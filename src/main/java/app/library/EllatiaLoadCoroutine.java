/*
 * Coroutine body bound to a LibraryFragment that, once run, hands EllatiaListLoader and
 * EllatiaSelectionLoader to z_2.s in its own scope and returns without suspending. invoke first
 * calls create, which stores the scope that invokeSuspend later casts to x_2. It then runs the
 * body and returns o_2.a.
 */
package app.library;

import f9.h_2;
import n9.p_2;
import d9.c_2;
import e9.a_2;
import y9.x_2;
import y9.z_2;
import Z8.o_2;
import qa.b_2;

public final class EllatiaLoadCoroutine extends h_2 implements p_2 {
    public Object scope;
    public final LibraryFragment libraryFragment;

    public EllatiaLoadCoroutine(LibraryFragment libraryFragment, c_2 continuation) {
        super(2, continuation);
        this.libraryFragment = libraryFragment;
    }

    @Override
    public final c_2 create(Object obj, c_2 continuation) {
        EllatiaLoadCoroutine ellatiaLoadCoroutine = new EllatiaLoadCoroutine(libraryFragment, continuation);
        ellatiaLoadCoroutine.scope = obj;
        return ellatiaLoadCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        EllatiaLoadCoroutine ellatiaLoadCoroutine = (EllatiaLoadCoroutine) create((x_2) obj, (c_2) continuation);
        o_2 unit = o_2.a;
        ellatiaLoadCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        b_2.C(obj);
        x_2 coroutineScope = (x_2) this.scope;
        // Both jobs get the same scope and fragment, and neither is awaited before invokeSuspend
        // returns.
        z_2.s(coroutineScope, null, new EllatiaListLoader(libraryFragment, null), 3);
        z_2.s(coroutineScope, null, new EllatiaSelectionLoader(libraryFragment, null), 3);
        return o_2.a;
    }
}
