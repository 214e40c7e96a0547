/*
 * Kotlin's null checks (kotlin.jvm.internal.Intrinsics) under the names the library screens call.
 */
package runtime;

/**
 * Java entry points onto Kotlin's runtime checks: each method hands its arguments unchanged to
 * kotlin.jvm.internal.Intrinsics, which throws on a null value, and throwUninitializedProperty
 * always throws for the named property. The class cannot be instantiated.
 */
public final class Intrinsics {
    private Intrinsics() {
    }

    public static void assertNotNull(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }

    public static void assertExpressionNotNull(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void assertParameterNotNull(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }

    public static void throwUninitializedProperty(String name) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(name);
    }
}
