/* STAND-IN for an internal class of the consent (UMP) SDK, not served here: only the shape its callers use. */
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

/** Where a consent key is stored: preferences file a, key b (the default preferences here). */
public class E_2 {
    public final Object a, b;

    public E_2(Object a, Object b) {
        this.a = a;
        this.b = b;
    }

    public static E_2 a(Context context, String key) {
        if (key == null || key.isEmpty()) return null;
        return new E_2(context.getPackageName() + "_preferences", key);
    }
}
