/*
 * STAND-IN for Play services' safe-parcel writer in the shape the app's parcelables call it
 * (header writing is not public in the served play-services-basement): an object header with its
 * id, a field header with its id and size, then SafeParcelWriter for the rest.
 */
package parcel;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class CollectionUtils {
    /** Opens an object block; the returned position goes to finishObjectHeader. */
    public static int beginObjectHeader(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** A field header: the size in the high half, the field id in the low one. */
    public static void writeHeader(Parcel parcel, int id, int size) {
        parcel.writeInt((size << 16) | id);
    }

    public static void writeString(Parcel parcel, int id, String value) {
        SafeParcelWriter.writeString(parcel, id, value, false);
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
