/*
 * Suspend lambda of arity two that takes a Boolean and returns it unchanged. invoke builds a fresh
 * instance through create holding the value, then runs invokeSuspend, which returns the stored
 * value at once without suspending.
 */
package ads.banner;

import Z8.o_2;
import d9.c_2;
import e9.a_2;
import f9.h_2;
import n9.p_2;
import qa.b_2;

public final class BooleanSuspendLambda extends h_2 implements p_2 {
    public boolean value;

   public BooleanSuspendLambda(int i, c_2 continuation) {
        super(i, continuation);
    }

   @Override
    public final c_2 create(final Object obj, final c_2 continuation) {
        BooleanSuspendLambda booleanSuspendLambda = new BooleanSuspendLambda(2, continuation);
        // The argument is unboxed here, so a null or non-Boolean argument throws before the body
        // runs.
        booleanSuspendLambda.value = ((Boolean) obj).booleanValue();
        return booleanSuspendLambda;
    }

   @Override
    public final Object invoke(final Object obj, final Object obj2) {
        ((Boolean) obj).booleanValue();

        BooleanSuspendLambda booleanSuspendLambda = (BooleanSuspendLambda) create((Boolean) obj, (c_2) obj2);
        o_2 unit = o_2.a;

        return booleanSuspendLambda.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
       boolean currentValue = this.value;
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
       b_2.C(obj);
        return Boolean.valueOf(currentValue);
    }
}
