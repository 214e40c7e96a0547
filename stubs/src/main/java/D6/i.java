/*
 * STAND-IN (shape only) for the app-set-ID parcel writer: an internal type that the merged app.webview.WebBridgeHolder names;
 * its SDK is not served here (or the member is not public), so only the members it calls are kept.
 */
package D6;

import android.os.Parcel;

public final class i {
    public static final int a = 0;

    public static void c(Parcel parcel, Object value) {
        parcel.writeInt(value == null ? 0 : 1);
    }
}
