/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into app.lifecycle.flow.DeferredTask,
 * and only that branch names this type. No app code builds that branch.
 * SQLite driver: opens a connection to a database file (kind 12).
 */
package f4;

public abstract class d_2 {
    public abstract Object f(String fileName);
}
