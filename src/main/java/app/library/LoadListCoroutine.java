/*
 * Coroutine body that, once run in a scope, launches one child job running
 * FetchEllatiaListCoroutine for the owning fragment and returns without waiting for it. create
 * makes a fresh instance that holds the given scope, and invoke builds that instance and runs its
 * body straight away.
 */
package app.library;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import launcher.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import qa.AppSettings;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class LoadListCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Stays null until create stores the scope in it; invokeSuspend casts it to CoroutineScope.
     */
    public Object scope;
    public final LibraryTabFragment owner;

    public LoadListCoroutine(LibraryTabFragment libraryFragment2, Continuation continuation) {
        super(2, continuation);
        this.owner = libraryFragment2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LoadListCoroutine loadListCoroutine = new LoadListCoroutine(this.owner, continuation);
        loadListCoroutine.scope = obj;
        return loadListCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Always runs a fresh instance, so this object's own scope field is never used by invoke.
        return ((LoadListCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        LibraryTabFragment libraryFragment2 = this.owner;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before anything is launched, so no child job starts after a
        // failure.
        AppSettings.rethrowIfFailed(obj);
        // starts the child job in the scope this coroutine was created with
        CoroutineLauncher.launchJob((CoroutineScope) this.scope, null, new FetchEllatiaListCoroutine(libraryFragment2, null), 3);
        return Unit.INSTANCE;
    }
}
