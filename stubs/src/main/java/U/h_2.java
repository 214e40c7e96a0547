/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into app.reward.LambdaAction (default
 * variant), and only that branch names this type. No app code builds that branch.
 * The library object whose work that task runs; f reports a sign-in failure (compat.DispatchRunnable
 * kinds 24 and default).
 */
package U;

public abstract class h_2 {
    public abstract void f(V.c_2 error);
}
