/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own classes into app.ui3.TypedWrapper, and only that
 * branch names this type. No app code builds that branch.
 * Retrofit: the call that delivers on a callback executor (package-private there); a is that
 * executor.
 */
package retrofit2;

import java.util.concurrent.Executor;

public final class h_2 {
    public Executor a;
}
