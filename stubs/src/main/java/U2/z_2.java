/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into compat.DispatchRunnable (kind 15),
 * and only that branch names this type. No app code builds that branch.
 * Lottie: the task whose c runs it.
 */
package U2;

public abstract class z_2 {
    public abstract void c();
}
