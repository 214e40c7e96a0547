/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into app.player.ui.ActionDispatcher,
 * and only that branch names this type (also ads.flow.CacheUpdateCallback). No app code builds
 * that branch.
 * DataStore: mutable preferences (a = the entries, d and e = set, c = remove).
 */
package p0;

import java.util.Map;

public abstract class b_2 {
    public abstract Map<Object, Object> a();

    public abstract void d(e_2 key, Object value);

    public abstract void c(e_2 key);

    public abstract void e(e_2 key, Object value);
}
