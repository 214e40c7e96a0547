/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into compat.DispatchRunnable (kind 3),
 * and only that branch names this type. No app code builds that branch.
 * media3: the sliding percentile of the bandwidth meter (a its samples, c/d/e its indices and weight).
 */
package k1;

import java.util.ArrayList;

public abstract class r_2 {
    public final ArrayList<Object> a = new ArrayList<>();
    public int c, d, e;
}
