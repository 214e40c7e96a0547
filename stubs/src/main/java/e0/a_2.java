/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into ads.flow.SignInCallback (default action),
 * and only that branch names this type. No app code builds that branch.
 * Credentials (play-services sign-in): the controller whose result receiver (h) that branch passes on.
 */
package e0;

import android.os.ResultReceiver;

public abstract class a_2 {
    public ResultReceiver h;
}
