/*
 * STAND-IN for the ads SDK's executors (the SDK is not served here): h = the executor its
 * background callbacks run on; here it runs them at once on the calling thread.
 */
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class Af {
    public static final Executor h = Runnable::run;

    private Af() {}
}
