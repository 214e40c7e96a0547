/* STAND-IN for a callback interface of the Play services "HSDP" UI service (not served here). */
package app.hsdp;

import android.os.Bundle;

public interface HsdpUiCallback {
    void onError(Bundle bundle);
    void onShown(Bundle bundle);
    void onDismissed(Bundle bundle);
}
