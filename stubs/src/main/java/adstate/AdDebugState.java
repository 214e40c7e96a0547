/*
 * STAND-IN for the ads SDK's debug-logging state (the SDK is not served here): whether ad debug
 * logging is on, guarded by lock. AdDebugLogUpdater turns it on.
 */
package adstate;

public final class AdDebugState {
    public static final Object lock = new Object();
    public static boolean enabled;

    private AdDebugState() {}
}
