/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into app.reward.TaskActionFunction and ads.flow.SignInCallback,
 * and only that branch names this type. No app code builds that branch.
 * Credentials (play-services sign-in): the cancellation check (a = true when the signal is cancelled).
 */
package Z;

import android.os.CancellationSignal;

public final class i {
    public static boolean a(CancellationSignal signal) {
        return signal != null && signal.isCanceled();
    }
}
