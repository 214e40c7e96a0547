/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into compat.DispatchRunnable (kind 1),
 * and only that branch names this type. No app code builds that branch.
 * The pending step whose flag c.a allows the state change a.a.Z(3, false).
 */
package F0;

public abstract class b_2 {
    public Flag c;
    public Owner a;

    public abstract static class Flag {
        public boolean a;
    }

    public abstract static class Owner {
        public Target a;
    }

    public abstract static class Target {
        public abstract void Z(int state, boolean flag);
    }
}
