/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into compat.DispatchRunnable (kind 14),
 * and only that branch names this type. No app code builds that branch.
 * Lottie: the composition layer (s sets its progress).
 */
package c3;

public abstract class c_2 {
    public abstract void s(float progress);
}
