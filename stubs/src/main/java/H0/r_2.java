/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into compat.DispatchRunnable (kind 18),
 * and only that branch names this type. No app code builds that branch.
 * media3: the handler wrapper (a its thread, e sends a message).
 */
package H0;

public abstract class r_2 {
    public Thread a;

    public abstract void e(int what, Object message);
}
