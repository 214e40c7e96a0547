/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into compat.DispatchRunnable (kind 3),
 * and only that branch names this type. No app code builds that branch.
 * media3: the network-type listener of the bandwidth meter (a: its meter).
 */
package k1;

public abstract class f_2 {
    public g_2 a;
}
