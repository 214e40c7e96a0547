/*
 * STAND-IN for a one-method consumer interface of the ads SDK (not served here): k(target) applies
 * the action to one target. Only its shape is kept.
 */
package com.google.android.gms.internal.ads;

public interface yk {
    void k(Object target);
}
