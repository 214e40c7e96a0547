/*
 * STAND-IN for the ads SDK's debug-logging updater (the SDK is not served here, so there is no
 * Play services side to ask): updateEnablement turns ad debug logging on in AdDebugState and
 * returns a future that is already done.
 */
package addebug;

import adstate.AdDebugState;
import android.content.Context;
import java.util.concurrent.CompletableFuture;

public final class AdDebugLogUpdater {
    public AdDebugLogUpdater(Context context) {}

    public CompletableFuture<Void> updateEnablement() {
        synchronized (AdDebugState.lock) {
            AdDebugState.enabled = true;
        }
        return CompletableFuture.completedFuture(null);
    }
}
