/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into compat.DispatchRunnable (kind 8),
 * and only that branch names this type. No app code builds that branch.
 * The string helper R8 inlined (m joins three parts).
 */
package B;

public final class h_2 {
    public static String m(String a, String b, String c) {
        return a + b + c;
    }
}
