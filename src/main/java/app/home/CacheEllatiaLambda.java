/*
 * Runs one ellatia through EllatiaCacheViewModel.addToMyList and then calls
 * CoinScopeHolder.launchCoinJob. create builds a fresh instance that carries the same view model
 * and ellatia and stores the scope argument. invoke runs that new instance's invokeSuspend once
 * with Z8.o_2.a.
 */
package app.home;

import app.reward.CoinScopeHolder;

import com.fenvaro.ellatia.entity.Ellatia;

import y9.x_2;

final
public class CacheEllatiaLambda extends f9.h_2 implements n9.p_2 {

    public Object scope;

    public final EllatiaCacheViewModel this$0;

    public final Ellatia $it;

    public CacheEllatiaLambda(EllatiaCacheViewModel this$0, Ellatia ellatia, d9.c_2 continuation) {
        super(2, continuation);
        this.this$0 = this$0;
        this.$it = ellatia;
    }

    @Override
    public final d9.c_2 create(Object obj, d9.c_2 continuation) {
        CacheEllatiaLambda lambda = new CacheEllatiaLambda(this.this$0, this.$it, continuation);
        lambda.scope = obj;
        return lambda;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CacheEllatiaLambda lambda = (CacheEllatiaLambda) create((x_2) scope, (d9.c_2) continuation);
        Z8.o_2 unit = Z8.o_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        x_2 coroutineScope = (x_2) this.scope;
        e9.a_2 coroutineSingletons = e9.a_2.COROUTINE_SUSPENDED;
        qa.b_2.C(result);
        EllatiaCacheViewModel ellatiaCacheViewModel = this.this$0;
        Ellatia ellatia = this.$it;
        // launchCoinJob runs only if addToMyList returns normally. Any Throwable from either call
        // is passed to qa.b_2.j, and the body still returns Z8.o_2.a, so a failure never reaches
        // the caller.
        try {
            ellatiaCacheViewModel.addToMyList(ellatia);
            CoinScopeHolder.launchCoinJob();
            Z8.o_2 unit = Z8.o_2.a;
            return unit;
        } catch (Throwable throwable) {
            qa.b_2.j(throwable);
            return Z8.o_2.a;
        }
    }
}
