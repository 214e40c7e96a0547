/*
 * STAND-IN (shape only) for the identity-credentials service proxy (H: send a parcel): an internal type that the merged app.webview.WebBridgeHolder names;
 * its SDK is not served here (or the member is not public), so only the members it calls are kept.
 */
package A6;

import android.os.Parcel;

public interface b_2 extends d_2 {
    void H(Parcel parcel, int code);
}
