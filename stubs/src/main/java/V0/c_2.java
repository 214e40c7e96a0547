/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into compat.DispatchRunnable (kind 18),
 * and only that branch names this type. No app code builds that branch.
 * media3: the message step the handler wrapper sends (its merged lambda).
 */
package V0;

public final class c_2 {
    public c_2(int kind) {
    }
}
