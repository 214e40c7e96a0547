/* STAND-IN for an internal class of the consent (UMP) SDK, not served here: only the shape its callers use. */
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;
import java.util.concurrent.atomic.AtomicReference;

/** Forwards consent to analytics: the reflected handles (a) and the package's context (b). */
public class q1_2 {
    public static final class State {
        public final Context a;
        public final AtomicReference<Object> b = new AtomicReference<>(), c = new AtomicReference<>(),
                d = new AtomicReference<>(), e = new AtomicReference<>(), f = new AtomicReference<>(),
                g = new AtomicReference<>();

        public State(Context context) {
            this.a = context;
        }
    }

    public final State a;
    public final Context b;

    public q1_2(Context context) {
        this.a = new State(context);
        this.b = context;
    }
}
