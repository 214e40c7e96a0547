/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into app.lifecycle.flow.DeferredTask,
 * and only that branch names this type. No app code builds that branch.
 * A pending task that the library posts and later runs (kind 10).
 */
package H2;

public abstract class PendingRunnable {
    public abstract void run();
}
