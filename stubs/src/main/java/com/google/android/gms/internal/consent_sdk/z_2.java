/* STAND-IN for an internal class of the consent (UMP) SDK, not served here: only the shape its callers use. */
package com.google.android.gms.internal.consent_sdk;

import android.app.Application;
import android.content.Context;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** One storage pass: the consent values collected (a), the context (b), an editor per file (c). */
public class z_2 {
    /** The consent-mode keys whose values are forwarded to analytics. */
    public static final Set<String> d = new HashSet<>(java.util.Arrays.asList("IABTCF_gdprApplies",
            "UMP_CoMoAdPersonalizationPurposeConsentStatus", "UMP_CoMoAnalyticsStoragePurposeConsentStatus",
            "UMP_CoMoAdStoragePurposeConsentStatus", "UMP_CoMoAdUserDataPurposeConsentStatus"));
    public final Map<String, Object> a = new HashMap<>();
    public final Context b;
    public final Map<String, Object> c = new HashMap<>();

    public z_2(Application application) {
        this.b = application;
    }
}
