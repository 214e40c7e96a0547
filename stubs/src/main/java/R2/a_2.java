/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into compat.DispatchRunnable (kind 2 and 8),
 * and only that branch names this type. No app code builds that branch.
 * WorkManager: the settable future's cancellation value (package-private in the served AbstractFuture).
 */
package R2;

public final class a_2 {
}
