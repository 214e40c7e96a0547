/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into compat.DispatchRunnable (kind 11),
 * and only that branch names this type. No app code builds that branch.
 * media3: the handler of the listener set (a the platform handler, c posts an event).
 */
package H0;

import android.os.Handler;

public abstract class L {
    public Handler a;

    public abstract void c(Object event);
}
