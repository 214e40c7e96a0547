/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into compat.DispatchRunnable (kind 3),
 * and only that branch names this type. No app code builds that branch.
 * The upper-casing helper R8 inlined (F upper-cases in the root locale).
 */
package com.bumptech.glide;

import java.util.Locale;

public final class c_2 {
    public static String F(String text) {
        return text.toUpperCase(Locale.ROOT);
    }
}
