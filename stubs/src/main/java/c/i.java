/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into compat.DispatchRunnable (kind 26),
 * and only that branch names this type. No app code builds that branch.
 * Activity: the holder whose runnable b runs once.
 */
package c;

public abstract class i {
    public Runnable b;
}
