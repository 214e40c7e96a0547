/*
 * STAND-IN for the ads SDK's flag that lets the developer setting refresh ad debug logging (the
 * SDK is not served here): a = that flag, r() = its value; on here.
 */
package com.google.android.gms.internal.ads;

public final class ea_2 {
    public static final ea_2 a = new ea_2(Boolean.TRUE);

    private final Object value;

    public ea_2(Object value) {
        this.value = value;
    }

    public Object r() {
        return value;
    }
}
