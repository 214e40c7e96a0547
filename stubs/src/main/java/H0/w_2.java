/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into compat.DispatchRunnable (kind 3),
 * and only that branch names this type. No app code builds that branch.
 * media3: the receiver step of the network-type observer (a: the listener holder, c: the observer that reads the type).
 */
package H0;

import java.lang.ref.WeakReference;

public abstract class w_2 {
    public WeakReference<Object> a;
    public TypeSource c;

    public abstract static class TypeSource {
        public abstract int c();
    }
}
