/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into app.reward.TaskActionFunction and ads.flow.SignInCallback,
 * and only that branch names this type. No app code builds that branch.
 * Credentials (play-services sign-in): the base controller's hidden-activity intent set-up (receiver, intent, tag).
 */
package a0;

import android.content.Intent;
import android.os.ResultReceiver;

public final class d_2 {
    public static void a(ResultReceiver resultReceiver, Intent intent, String tag) {
    }
}
