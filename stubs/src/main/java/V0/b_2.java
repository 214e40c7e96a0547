/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into compat.DispatchRunnable (kind 12 and 16),
 * and only that branch names this type. No app code builds that branch.
 * media3: the analytics event step (its merged lambda).
 */
package V0;

public final class b_2 {
    public b_2(int kind) {
    }
}
