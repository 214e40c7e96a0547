/*
 * Coroutine body bound to a LibraryFragment that, once run, hands EllatiaListLoader and
 * EllatiaSelectionLoader to z_2.s in its own scope and returns without suspending. invoke first
 * calls create, which stores the scope that invokeSuspend later casts to x_2. It then runs the
 * body and returns o_2.a.
 */
package app.library;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import launcher.CoroutineLauncher;
import kotlin.Unit;
import qa.AppSettings;

public final class EllatiaLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final LibraryFragment libraryFragment;

    public EllatiaLoadCoroutine(LibraryFragment libraryFragment, Continuation continuation) {
        super(2, continuation);
        this.libraryFragment = libraryFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        EllatiaLoadCoroutine ellatiaLoadCoroutine = new EllatiaLoadCoroutine(libraryFragment, continuation);
        ellatiaLoadCoroutine.scope = obj;
        return ellatiaLoadCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        EllatiaLoadCoroutine ellatiaLoadCoroutine = (EllatiaLoadCoroutine) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        ellatiaLoadCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppSettings.rethrowIfFailed(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // Both jobs get the same scope and fragment, and neither is awaited before invokeSuspend
        // returns.
        CoroutineLauncher.launchJob(coroutineScope, null, new EllatiaListLoader(libraryFragment, null), 3);
        CoroutineLauncher.launchJob(coroutineScope, null, new EllatiaSelectionLoader(libraryFragment, null), 3);
        return Unit.INSTANCE;
    }
}
