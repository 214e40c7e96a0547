/*
 * STAND-IN (shape only) for an SDK-internal pair (R8 merged several libraries' two-field holders
 * under this name; none is served here): as app.analytics.AnalyticsEventForwarder reads it, a is
 * the set of event names to forward and b the client they go to.
 */
package com.google.android.gms.internal.ads;

public final class il {
    public Object a;
    public Object b;
}
