/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into app.reward.TaskActionFunction (default kind),
 * and only that branch names this type. No app code builds that branch.
 * Credentials (play-services sign-in): the sign-in-intent controller (h = its result receiver, d = its executor; e = its callback, which compat.DispatchRunnable's default kind tells of a failed launch).
 */
package d0;

import android.os.ResultReceiver;

import java.util.concurrent.Executor;

public abstract class a_2 {
    public ResultReceiver h;
    public U.h_2 e;

    public abstract Executor d();
}
