/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into compat.DispatchRunnable (kind 24 and the default),
 * and only that branch names this type. No app code builds that branch.
 * Credentials: the sign-in failure reported to the callback (a message and a type code).
 */
package V;

public class c_2 extends Exception {
    public c_2(String message, int type) {
        super(message);
    }
}
