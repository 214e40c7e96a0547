/*
 * Kotlin class references (kotlin.jvm.internal.Reflection) under the name the library screens call.
 */
package runtime;

import kotlin.reflect.KClass;

public final class Reflection {
    private Reflection() {
    }

    public static KClass classOf(Class type) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(type);
    }
}
