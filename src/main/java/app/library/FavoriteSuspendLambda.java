/*
 * Three-argument suspend lambda taking a Boolean and a Set. b copies them into a fresh instance
 * bound to the given continuation and runs it. invokeSuspend then returns a new Z8.g_2 made from
 * the two values without suspending.
 */
package app.library;

import java.util.Set;

public final class FavoriteSuspendLambda extends f9.h_2 implements n9.q_2 {
    public boolean enabled;
    public Set ids;

    public FavoriteSuspendLambda(int arity, d9.c_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object b(Object obj, Object obj2, Object obj3) {
        boolean enabledValue = (Boolean) obj;
        FavoriteSuspendLambda favoriteSuspendLambda = new FavoriteSuspendLambda(3, (d9.c_2) obj3);
        favoriteSuspendLambda.enabled = enabledValue;
        favoriteSuspendLambda.ids = (Set) obj2;
        return favoriteSuspendLambda.invokeSuspend(Z8.o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        e9.a_2 coroutineSuspended = e9.a_2.COROUTINE_SUSPENDED;
        qa.b_2.C(obj);
        return new Z8.g_2(this.enabled, this.ids);
    }
}
