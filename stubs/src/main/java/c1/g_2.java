/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into compat.DispatchRunnable (kind 28),
 * and only that branch names this type. No app code builds that branch.
 * A counted task (b its lock, l cancelled, k remaining count, m its error, a completes it).
 */
package c1;

public abstract class g_2 {
    public final Object b = new Object();
    public boolean l;
    public long k;
    public Object m;

    public abstract void a();
}
