/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into compat.DispatchRunnable (kind 8),
 * and only that branch names this type. No app code builds that branch.
 * WorkManager: the constraint-tracking worker's log tag (internal in the served library).
 */
package T2;

public final class a_2 {
    public static String a;
}
