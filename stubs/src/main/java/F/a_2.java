/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into app.reward.TaskActionFunction (kinds 1 and default),
 * and only that branch names this type. No app code builds that branch.
 * Credentials (play-services sign-in): the task that reports a failed start to the controller (its merged runnable).
 */
package F;

public final class a_2 implements Runnable {
    public a_2(int kind, Object controller) {
    }

    @Override
    public void run() {
    }
}
