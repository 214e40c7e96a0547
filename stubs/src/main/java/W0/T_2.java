/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into compat.DispatchRunnable (kind 19),
 * and only that branch names this type. No app code builds that branch.
 * media3: the renderer whose counter a0 and holder n it updates.
 */
package W0;

public abstract class T_2 {
    public long a0;
    public Holder n;

    public abstract static class Holder {
        public Object b;
    }
}
