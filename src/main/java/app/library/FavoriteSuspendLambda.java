/*
 * Three-argument suspend lambda taking a Boolean and a Set. b copies them into a fresh instance
 * bound to the given continuation and runs it. invokeSuspend then returns a new Z8.g_2 made from
 * the two values without suspending.
 */
package app.library;

import java.util.Set;

public final class FavoriteSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public boolean enabled;
    public Set ids;

    public FavoriteSuspendLambda(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        boolean enabledValue = (Boolean) obj;
        FavoriteSuspendLambda favoriteSuspendLambda = new FavoriteSuspendLambda(3, (kotlin.coroutines.Continuation) obj3);
        favoriteSuspendLambda.enabled = enabledValue;
        favoriteSuspendLambda.ids = (Set) obj2;
        return favoriteSuspendLambda.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        qa.AppSettings.rethrowIfFailed(obj);
        return new kotlin.Pair(this.enabled, this.ids);
    }
}
