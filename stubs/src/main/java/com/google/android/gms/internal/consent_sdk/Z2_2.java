/* STAND-IN for an internal class of the consent (UMP) SDK, not served here: only the shape its callers use. */
package com.google.android.gms.internal.consent_sdk;

/** Gives the executor the SDK runs on. */
public interface Z2_2 {
    java.util.concurrent.Executor a();
}
