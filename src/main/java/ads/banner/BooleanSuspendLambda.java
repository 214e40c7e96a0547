/*
 * Suspend lambda of arity two that takes a Boolean and returns it unchanged. invoke builds a fresh
 * instance through create holding the value, then runs invokeSuspend, which returns the stored
 * value at once without suspending.
 */
package ads.banner;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class BooleanSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean value;

   public BooleanSuspendLambda(int i, Continuation continuation) {
        super(i, continuation);
    }

   @Override
    public final Continuation create(final Object obj, final Continuation continuation) {
        BooleanSuspendLambda booleanSuspendLambda = new BooleanSuspendLambda(2, continuation);
        // The argument is unboxed here, so a null or non-Boolean argument throws before the body
        // runs.
        booleanSuspendLambda.value = ((Boolean) obj).booleanValue();
        return booleanSuspendLambda;
    }

   @Override
    public final Object invoke(final Object obj, final Object obj2) {
        ((Boolean) obj).booleanValue();

        BooleanSuspendLambda booleanSuspendLambda = (BooleanSuspendLambda) create((Boolean) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;

        return booleanSuspendLambda.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
       boolean currentValue = this.value;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
       ResultKt.throwOnFailure(obj);
        return Boolean.valueOf(currentValue);
    }
}
