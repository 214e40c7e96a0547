/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into compat.DispatchRunnable (kind 19),
 * and only that branch names this type. No app code builds that branch.
 * media3: the object whose flag v1 is set.
 */
package W0;

public abstract class W_2 {
    public boolean v1;
}
