/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into app.lifecycle.flow.DeferredTask,
 * and only that branch names this type. No app code builds that branch.
 * SQLite framework: the holder of the opened database that the open helper gets (kind 14).
 */
package h;

public final class p_2 {
    public p_2(int kind) {
    }
}
