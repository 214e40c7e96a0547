/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into compat.DispatchRunnable (kind 20),
 * and only that branch names this type. No app code builds that branch.
 * The task whose x runs it.
 */
package d3;

public abstract class c_2 {
    public abstract void x();
}
