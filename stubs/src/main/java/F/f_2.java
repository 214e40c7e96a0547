/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into compat.DispatchRunnable (kind 0),
 * and only that branch names this type. No app code builds that branch.
 * AndroidX core: the activity recreator's reflected fields and methods (b activity thread, c token, d/e perform-stop and -pause, f relaunch) and its main-thread handler g.
 */
package F;

import android.os.Handler;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class f_2 {
    public static Field b, c;
    public static Method d, e, f;
    public static Handler g;
}
