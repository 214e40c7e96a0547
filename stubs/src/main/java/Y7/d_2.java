/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into compat.DispatchRunnable (kind 21),
 * and only that branch names this type. No app code builds that branch.
 * Crash-reporting key store: the keys (a the map).
 */
package Y7;

import java.util.Map;

public abstract class d_2 {
    public Map<String, String> a;
}
