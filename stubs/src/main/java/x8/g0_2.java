/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into app.lifecycle.flow.DeferredTask,
 * and only that branch names this type. No app code builds that branch.
 * Firebase sessions: the session id generator; its lambda makes a random id (default kind).
 */
package x8;

public abstract class g0_2 {
}
