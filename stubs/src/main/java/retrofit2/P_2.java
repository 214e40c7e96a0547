/*
 * STAND-IN for Retrofit's coroutine helpers as the R8 build names them, for retrofit2.l_2: each
 * hands the call to the served retrofit2.KotlinExtensions (c: a nullable body, b: a body,
 * r: rethrow after a suspension).
 */
package retrofit2;

import kotlin.coroutines.Continuation;

public final class P_2 {
    public static Object c(Call call, Continuation continuation) {
        return KotlinExtensions.awaitNullable(call, continuation);
    }

    public static Object b(Call call, Continuation continuation) {
        return KotlinExtensions.await(call, continuation);
    }

    public static Object r(Throwable error, Continuation continuation) {
        return KotlinExtensions.suspendAndThrow(error, continuation);
    }
}
