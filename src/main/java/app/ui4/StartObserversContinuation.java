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

import kotlinx.coroutines.BuildersKt;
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
        BuildersKt.launch$default(coroutineScope, null, null, new LoginStateObserver(homeFragment), 3, null);
        BuildersKt.launch$default(coroutineScope, null, null, new UserStateObserver(homeFragment), 3, null);
        BuildersKt.launch$default(coroutineScope, null, null, new HistoryObserver(homeFragment), 3, null);
        BuildersKt.launch$default(coroutineScope, null, null, new CoinCountObserver(homeFragment), 3, null);
        BuildersKt.launch$default(coroutineScope, null, null, new CoinStateObserver(homeFragment), 3, null);
        BuildersKt.launch$default(coroutineScope, null, null, new PurchaseStateObserver(homeFragment), 3, null);
        BuildersKt.launch$default(coroutineScope, null, null, new PurchaseEventObserver(homeFragment), 3, null);
        BuildersKt.launch$default(coroutineScope, null, null, new FlagObserver(homeFragment), 3, null);
        return Unit.INSTANCE;
    }
}
