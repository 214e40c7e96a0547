/*
 * STAND-IN for Play services' safe-parcel writer under the short names that the ads parcels in
 * app.ads.nativead call (V opens an object block, T writes a field header, H writes a binder
 * field, W closes the block); see parcel.CollectionUtils.
 */
package F0;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import parcel.CollectionUtils;

public final class j {
    /** media3 (compat.DispatchRunnable kind 11): the platform audio manager of a context. */
    public static android.media.AudioManager o(android.content.Context context) {
        return (android.media.AudioManager) context.getSystemService(android.content.Context.AUDIO_SERVICE);
    }

    public static int V(Parcel parcel, int id) {
        return CollectionUtils.beginObjectHeader(parcel, id);
    }

    public static void T(Parcel parcel, int id, int size) {
        CollectionUtils.writeHeader(parcel, id, size);
    }

    public static void H(Parcel parcel, int id, IBinder binder) {
        SafeParcelWriter.writeIBinder(parcel, id, binder, false);
    }

    public static void W(Parcel parcel, int start) {
        CollectionUtils.finishObjectHeader(parcel, start);
    }

    /** OkHttp (app.webview.WebBridgeHolder kind 27): a header name must be non-empty printable ASCII. */
    public static void d(String name) {
        if (name.length() == 0) {
            throw new IllegalArgumentException("name is empty");
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c <= ' ' || c >= '\u007f') {
                throw new IllegalArgumentException(String.format("Unexpected char %#04x at %d in header name: %s", (int) c, i, name));
            }
        }
    }

    /** OkHttp: a header value may hold tabs and printable ASCII only. */
    public static void e(String value, String name) {
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c != '\t' && (c < ' ' || c >= '\u007f')) {
                throw new IllegalArgumentException(String.format("Unexpected char %#04x at %d in %s value", (int) c, i, name));
            }
        }
    }
}
