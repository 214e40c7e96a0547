/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into ads.flow.CacheUpdateCallback
 * (its default action), and only that branch names this type. No app code builds that branch.
 * DataStore: the string-set preferences key of a name (u).
 */
package x6;

public final class e_2 {
    public static p0.e_2 u(String name) {
        return new p0.e_2(name);
    }
}
