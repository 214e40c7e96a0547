/*
 * Coroutine body that launches CollectAllCoroutine for the owning fragment as a child of the scope
 * it was created with, then finishes at once. create pairs a fresh instance with that scope, and
 * invoke builds the instance and runs its body immediately.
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

public final class ObserveAllCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Null until create assigns the scope; invokeSuspend reads it back as a CoroutineScope.
     */
    public Object scope;
    public final LibraryTabFragment owner;

    public ObserveAllCoroutine(LibraryTabFragment libraryFragment2, Continuation continuation) {
        super(2, continuation);
        this.owner = libraryFragment2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ObserveAllCoroutine observeAllCoroutine = new ObserveAllCoroutine(this.owner, continuation);
        observeAllCoroutine.scope = obj;
        return observeAllCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A new instance is created on every call, so state is never shared between two runs.
        return ((ObserveAllCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        LibraryTabFragment libraryFragment2 = this.owner;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Any failure passed in is rethrown first, which means CollectAllCoroutine is never
        // launched in that case.
        AppSettings.rethrowIfFailed(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // starts the child job in the scope this coroutine was created with
        CoroutineLauncher.launchJob(coroutineScope, null, new CollectAllCoroutine(libraryFragment2, null), 3);
        return Unit.INSTANCE;
    }
}
