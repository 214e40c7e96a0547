/*
 * androidx.core's ResourcesCompat helpers as the library screen names them: the per-thread scratch
 * value that colour lookups share.
 */
package compat;

import android.util.TypedValue;

public final class ResourcesHelper {
    public static final ThreadLocal<TypedValue> threadCache = new ThreadLocal<>();

    private ResourcesHelper() {
    }
}
