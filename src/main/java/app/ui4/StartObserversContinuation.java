/*
 * Coroutine body that starts every HomeFragment collector inside the scope it is given. create
 * builds a new instance for each call and keeps the scope object. invoke runs that new instance's
 * invokeSuspend at once, and invokeSuspend launches eight observer coroutines into the scope.
 * Because each observer is started with launch instead of being collected in line, none has to
 * finish before the next one starts.
 */
package app.ui4;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import scope.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;

import qa.AppSettings;

public final class StartObserversContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create and read back in invokeSuspend as the CoroutineScope to launch into.
     */
    public Object scope;
    public final HomeFragment fragment;

    public StartObserversContinuation(HomeFragment homeFragment, Continuation continuation) {
        // Arity 2 matches the two arguments invoke receives: the scope and the continuation.
        super(2, continuation);
        this.fragment = homeFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        StartObserversContinuation startObserversContinuation = new StartObserversContinuation(this.fragment, continuation);
        startObserversContinuation.scope = obj;
        return startObserversContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StartObserversContinuation startObserversContinuation = (StartObserversContinuation) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend only launches and never returns COROUTINE_SUSPENDED, so its result is
        // dropped and Unit is returned directly.
        startObserversContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The constructor leaves scope null, so this body must run on an instance made by create.
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppSettings.rethrowIfFailed(obj);
        HomeFragment homeFragment = this.fragment;
        // one collecting coroutine per observed flow
        CoroutineLauncher.launch(coroutineScope, null, new LoginStateObserver(homeFragment, null), 3);
        CoroutineLauncher.launch(coroutineScope, null, new UserStateObserver(homeFragment, null), 3);
        CoroutineLauncher.launch(coroutineScope, null, new HistoryObserver(homeFragment, null), 3);
        CoroutineLauncher.launch(coroutineScope, null, new CoinCountObserver(homeFragment, null), 3);
        CoroutineLauncher.launch(coroutineScope, null, new CoinStateObserver(homeFragment, null), 3);
        CoroutineLauncher.launch(coroutineScope, null, new PurchaseStateObserver(homeFragment, null), 3);
        CoroutineLauncher.launch(coroutineScope, null, new PurchaseEventObserver(homeFragment, null), 3);
        CoroutineLauncher.launch(coroutineScope, null, new FlagObserver(homeFragment, null), 3);
        return Unit.INSTANCE;
    }
}
