/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into compat.DispatchRunnable (kind 8),
 * and only that branch names this type. No app code builds that branch.
 * WorkManager: the listener that copies the delegate's result into the worker's future (its merged runnable).
 */
package F0;

public final class i implements Runnable {
    public i(int kind, Object first, Object second) {
    }

    @Override
    public void run() {
    }
}
