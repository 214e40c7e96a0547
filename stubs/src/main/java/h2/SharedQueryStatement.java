/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into app.lifecycle.flow.DeferredTask,
 * and only that branch names this type. No app code builds that branch.
 * Room: a shared SQL statement; kind 11 is its lazy creation of the compiled statement (the
 * library's method is private).
 */
package h2;

public abstract class SharedQueryStatement {
    public abstract Object createQueryStatement();
}
