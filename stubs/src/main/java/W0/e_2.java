/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into compat.DispatchRunnable (kind 17),
 * and only that branch names this type. No app code builds that branch.
 * media3: the task whose c runs it.
 */
package W0;

public abstract class e_2 {
    public abstract void c();
}
