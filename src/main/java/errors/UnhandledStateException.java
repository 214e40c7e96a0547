/*
 * Thrown when a when-branch over a sealed state meets a subtype it doesn't handle (Kotlin's
 * NoWhenBranchMatchedException); the screens build it with a kind and a marker byte.
 */
package errors;

public final class UnhandledStateException extends RuntimeException {
    public final int kind;

    public UnhandledStateException(int kind, byte marker) {
        this.kind = kind;
    }
}
