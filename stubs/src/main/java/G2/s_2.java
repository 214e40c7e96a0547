/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into compat.DispatchRunnable (kind 8),
 * and only that branch names this type. No app code builds that branch.
 * WorkManager: its logger (a: the logging level, private in the served LogcatLogger; a/b log debug/error).
 */
package G2;

public abstract class s_2 {
    public int a;

    public static s_2 d() {
        return null;
    }

    public abstract void a(String tag, String message);

    public abstract void b(String tag, String message);
}
