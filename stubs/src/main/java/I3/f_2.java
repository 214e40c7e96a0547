/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into compat.DispatchRunnable (kind 8),
 * and only that branch names this type. No app code builds that branch.
 * WorkManager: the executor the job-cancel listener runs on (its merged executor).
 */
package I3;

import java.util.concurrent.Executor;

public final class f_2 implements Executor {
    public f_2(int kind) {
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
