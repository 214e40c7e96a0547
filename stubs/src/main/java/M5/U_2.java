/*
 * STAND-IN for the Mobile Ads SDK's proxy of a remote app-event listener (the SDK is not served
 * here): it wraps the binder it is given and hands it back.
 */
package M5;

import android.os.IBinder;

public final class U_2 implements V_2 {
    private final IBinder remote;

    public U_2(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
