/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into compat.DispatchRunnable (kind 11),
 * and only that branch names this type. No app code builds that branch.
 * media3: the player internals (f its context, f0_2 its analytics listeners).
 */
package U0;

import android.content.Context;

public abstract class D_2 {
    public Context f;
    public H0.d_2 f0_2;
}
