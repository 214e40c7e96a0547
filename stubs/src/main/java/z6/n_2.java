/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into ads.flow.SignInCallback (default action),
 * and only that branch names this type. No app code builds that branch.
 * Credentials (play-services sign-in): the result that carries the flow's pending intent (a).
 */
package z6;

import android.app.PendingIntent;

public final class n_2 {
    public PendingIntent a;
}
