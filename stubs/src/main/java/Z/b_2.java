/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into app.reward.LambdaAction (default
 * variant), and only that branch names this type. No app code builds that branch.
 * A task the library hands to an executor (kind 8 of its own merged runnable).
 */
package Z;

public final class b_2 implements Runnable {
    public b_2(U.h_2 owner, int kind) {
    }

    @Override
    public void run() {
    }
}
