/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into ads.flow.CacheUpdateCallback
 * (its default action), and only that branch names this type. No app code builds that branch.
 * Firebase: its read of a preferences value with a default.
 */
package app.work;

public final class SyncHelper {
    public static Object read(p0.b_2 settings, p0.e_2 key, Object defaultValue) {
        Object value = settings.a().get(key);
        return value != null ? value : defaultValue;
    }
}
