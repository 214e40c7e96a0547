/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into compat.DispatchRunnable (kind 12),
 * and only that branch names this type. No app code builds that branch.
 * media3: the player whose analytics collector is Z.
 */
package U0;

public abstract class K_2 {
    public V0.d_2 Z;
}
