/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into compat.DispatchRunnable (kind 21),
 * and only that branch names this type. No app code builds that branch.
 * Crash-reporting key store: the writer (h writes the keys).
 */
package Y7;

import java.util.Map;

public abstract class h_2 {
    public abstract void h(String sessionId, Map map, Object scope);
}
