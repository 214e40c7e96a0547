/* STAND-IN for an internal class of the consent (UMP) SDK, not served here: only the shape its callers use. */
package com.google.android.gms.internal.consent_sdk;

/** Handles one action of the consent form's page (e.g. "write", "clear"). */
public interface D_2 {
    boolean b(String action, org.json.JSONObject args);
}
