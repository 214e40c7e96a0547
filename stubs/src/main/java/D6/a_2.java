/*
 * STAND-IN (shape only) for the app-set-ID service proxy (H: a fresh parcel, k0: send it): an internal type that the merged app.webview.WebBridgeHolder names;
 * its SDK is not served here (or the member is not public), so only the members it calls are kept.
 */
package D6;

import android.os.Parcel;

public interface a_2 {
    Parcel H();

    void k0(Parcel parcel, int code);
}
