/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into app.reward.LambdaAction (default
 * variant), and only that branch names this type. No app code builds that branch.
 * The library object whose work that task runs.
 */
package U;

public abstract class h_2 {
}
