/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into compat.DispatchRunnable (kind 11),
 * and only that branch names this type. No app code builds that branch.
 * media3: the listener set (f the audio session id, c its handler).
 */
package H0;

public abstract class d_2 {
    public Object f;
    public Object c;
}
