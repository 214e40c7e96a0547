/* STAND-IN for an internal class of the consent (UMP) SDK, not served here: only the shape its callers use. */
package com.google.android.gms.internal.consent_sdk;

/** The consent information, built from the storage, the settings and the executors. */
public class W0_2 {
    public final Object storage, settings, executors;

    public W0_2(Object storage, Object settings, Object executors) {
        this.storage = storage;
        this.settings = settings;
        this.executors = executors;
    }
}
