/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into compat.DispatchRunnable (kind 0),
 * and only that branch names this type. No app code builds that branch.
 * AndroidX core: the activity recreator's follow-up that runs with the callbacks and the token (its merged runnable).
 */
package com.google.android.gms.internal.ads;

public final class pC implements Runnable {
    public pC(int kind, Object first, Object second) {
    }

    @Override
    public void run() {
    }
}
