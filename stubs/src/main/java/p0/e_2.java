/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into app.player.ui.ActionDispatcher,
 * and only that branch names this type. No app code builds that branch.
 * DataStore: a preferences key.
 */
package p0;

public final class e_2 {
    public final String name;

    public e_2(String name) {
        this.name = name;
    }
}
