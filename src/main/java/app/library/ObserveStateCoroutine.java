/*
 * Coroutine body that starts CollectStateCoroutine for the owning fragment as a child job in its
 * creation scope and returns Unit without waiting. create binds a new instance to the given scope,
 * and invoke makes that instance and runs its body immediately.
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

public final class ObserveStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Written only by create; it holds the scope that invokeSuspend launches the collector into.
     */
    public Object scope;
    public final LibraryTabFragment owner;

    public ObserveStateCoroutine(LibraryTabFragment libraryFragment2, Continuation continuation) {
        super(2, continuation);
        this.owner = libraryFragment2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ObserveStateCoroutine observeStateCoroutine = new ObserveStateCoroutine(this.owner, continuation);
        observeStateCoroutine.scope = obj;
        return observeStateCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a separate instance, so repeated calls launch separate collector jobs.
        return ((ObserveStateCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        LibraryTabFragment libraryFragment2 = this.owner;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, ahead of the launch, so no collector starts in
        // that case.
        AppSettings.rethrowIfFailed(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // starts the child job in the scope this coroutine was created with
        CoroutineLauncher.launchJob(coroutineScope, null, new CollectStateCoroutine(libraryFragment2, null), 3);
        return Unit.INSTANCE;
    }
}
