/*
 * A one-argument callback of the library lists (Kotlin's Function1, whose invoke the list code
 * calls a, or handle when it drops the result).
 */
package app.library;

import kotlin.jvm.functions.Function1;

public interface LibraryCallback extends Function1 {
    Object a(Object value);

    @Override
    default Object invoke(Object value) {
        return a(value);
    }

    default void handle(Object value) {
        a(value);
    }
}
