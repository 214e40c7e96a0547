/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into app.reward.TaskActionFunction (kind 1),
 * and only that branch names this type. No app code builds that branch.
 * Credentials (play-services sign-in): the begin-sign-in controller (h = its result receiver, c = its executor; e = its callback, which compat.DispatchRunnable kind 24 tells of a failed launch).
 */
package b0;

import android.os.ResultReceiver;

import java.util.concurrent.Executor;

public abstract class c_2 {
    public ResultReceiver h;
    public U.h_2 e;

    public abstract Executor c();
}
