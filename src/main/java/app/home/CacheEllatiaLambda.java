/*
 * Runs one ellatia through EllatiaCacheViewModel.addToMyList and then calls
 * CoinScopeHolder.launchCoinJob. create builds a fresh instance that carries the same view model
 * and ellatia and stores the scope argument. invoke runs that new instance's invokeSuspend once
 * with Z8.o_2.a.
 */
package app.home;

import app.reward.CoinScopeHolder;

import com.fenvaro.ellatia.entity.Ellatia;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

final
public class CacheEllatiaLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object scope;

    public final EllatiaCacheViewModel this$0;

    public final Ellatia $it;

    public CacheEllatiaLambda(EllatiaCacheViewModel this$0, Ellatia ellatia, Continuation continuation) {
        super(2, continuation);
        this.this$0 = this$0;
        this.$it = ellatia;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CacheEllatiaLambda lambda = new CacheEllatiaLambda(this.this$0, this.$it, continuation);
        lambda.scope = obj;
        return lambda;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CacheEllatiaLambda lambda = (CacheEllatiaLambda) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        EllatiaCacheViewModel ellatiaCacheViewModel = this.this$0;
        Ellatia ellatia = this.$it;
        // launchCoinJob runs only if addToMyList returns normally. Any Throwable from either call
        // is passed to qa.b_2.j, and the body still returns Z8.o_2.a, so a failure never reaches
        // the caller.
        try {
            ellatiaCacheViewModel.addToMyList(ellatia);
            CoinScopeHolder.launchCoinJob();
            Unit unit = Unit.INSTANCE;
            return unit;
        } catch (Throwable throwable) {
            ResultKt.createFailure(throwable);
            return Unit.INSTANCE;
        }
    }
}
