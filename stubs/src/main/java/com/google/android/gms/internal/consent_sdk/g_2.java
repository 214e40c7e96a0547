/* STAND-IN for an internal class of the consent (UMP) SDK, not served here: only the shape its callers use. */
package com.google.android.gms.internal.consent_sdk;

import android.content.SharedPreferences;
import java.util.HashSet;
import java.util.Set;

/** The consent storage: its preferences and the keys written so far. */
public class g_2 {
    public final SharedPreferences b;
    public final Set<String> c = new HashSet<>();

    public g_2(SharedPreferences prefs) {
        this.b = prefs;
    }
}
