/*
 * STAND-IN for the ads SDK's future helpers (the SDK is not served here): g(future, label,
 * executor) watches a future on the executor and logs a failure under the operation's label.
 */
package com.google.android.gms.internal.ads;

import adstate.AdLogger;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public final class xz {
    private xz() {}

    public static void g(CompletableFuture<?> future, String label, Executor executor) {
        future.whenCompleteAsync((result, error) -> {
            if (error != null) AdLogger.warn(label + " failed.", error);
        }, executor);
    }
}
