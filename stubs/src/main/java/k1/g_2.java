/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into compat.DispatchRunnable (kind 3),
 * and only that branch names this type. No app code builds that branch.
 * media3: the default bandwidth meter (its fields are private in the served library).
 */
package k1;

import android.content.Context;

public abstract class g_2 {
    public Context a;
    public boolean e;
    public r_2 f;
    public int g;
    public long h, i, j, k, l;
    public int n;
    public String o;

    public abstract long e(int networkType);

    public abstract void g(int elapsedMs, long bytes, long bitrateEstimate);
}
