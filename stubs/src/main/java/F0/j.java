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
}
