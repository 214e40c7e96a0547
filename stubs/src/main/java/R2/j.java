/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into compat.DispatchRunnable (kind 2 and 8),
 * and only that branch names this type. No app code builds that branch.
 * WorkManager: its settable future (a: the value field, package-private in the served AbstractFuture; k sets it; c adds a listener).
 */
package R2;

import java.util.concurrent.Executor;

public abstract class j {
    public volatile Object a;

    public abstract boolean k(Object value);

    public abstract void c(Runnable listener, Executor executor);
}
