/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into compat.DispatchRunnable (kind 23),
 * and only that branch names this type. No app code builds that branch.
 * Lifecycle: the process lifecycle owner (a started count, b resumed count, c pause sent, d stop sent, f its registry; private in the served library).
 */
package androidx.lifecycle;

public abstract class K_2 {
    public int a, b;
    public boolean c, d;
    public LifecycleRegistry f;
}
