/*
 * STAND-IN (shape only) for the identity-credentials parcel writer: an internal type that the merged app.webview.WebBridgeHolder names;
 * its SDK is not served here (or the member is not public), so only the members it calls are kept.
 */
package I6;

import android.os.Parcel;

public final class a_2 {
    public static final int a = 0;

    public static void b(Parcel parcel, Object value) {
        parcel.writeInt(value == null ? 0 : 1);
    }
}
