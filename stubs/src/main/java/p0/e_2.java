/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into app.player.ui.ActionDispatcher,
 * and only that branch names this type (also ads.flow.CacheUpdateCallback). No app code builds
 * that branch.
 * DataStore: a preferences key (a = its name).
 */
package p0;

public final class e_2 {
    public final String a;

    public e_2(String name) {
        this.a = name;
    }
}
