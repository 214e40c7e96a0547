/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into compat.DispatchRunnable (kind 21),
 * and only that branch names this type. No app code builds that branch.
 * Crash-reporting key store: the pending write (a its scope, b the marked keys, c the queued task, d the writer).
 */
package F0;

public abstract class c_2 {
    public Object a, b, c, d;
}
