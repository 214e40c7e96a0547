/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into compat.DispatchRunnable (kind 13),
 * and only that branch names this type. No app code builds that branch.
 * The stream helper R8 inlined (b closes the stream).
 */
package g3;

import java.io.ByteArrayInputStream;

public final class g_2 {
    public static void b(ByteArrayInputStream stream) {
    }
}
