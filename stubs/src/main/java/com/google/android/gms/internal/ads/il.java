/*
 * STAND-IN (shape only) for an SDK-internal pair (R8 merged several libraries' two-field holders
 * under this name; none is served here): as app.analytics.AnalyticsEventForwarder reads it, a is
 * the set of event names to forward and b the client they go to.
 */
package com.google.android.gms.internal.ads;

public final class il {
    public Object a;
    public Object b;

    /** Room's lock file (merged here, app.ui3.TypedWrapper kind 2): locks the file named a; b keeps its channel. */
    public void d0() throws java.io.IOException {
        java.nio.channels.FileChannel channel = new java.io.FileOutputStream((String) a).getChannel();
        channel.lock();
        b = channel;
    }
}
