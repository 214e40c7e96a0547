/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into compat.DispatchRunnable (kind 12 and 16),
 * and only that branch names this type. No app code builds that branch.
 * media3: the analytics collector (E the current event time, J sends an event, f its listener set).
 */
package V0;

public abstract class d_2 {
    public Listeners f;

    public abstract Object E();

    public abstract void J(Object eventTime, int eventId, Object event);

    public abstract static class Listeners {
        public abstract void d();
    }
}
