/*
 * STAND-IN for the parcel creator of appset.AppSetIdInfo (kind 16, the only kind the app builds;
 * R8 merged Play services' creators into one class of this name): reads back the id and scope.
 */
package androidx.fragment.app;

import android.os.Parcel;
import android.os.Parcelable;

import appset.AppSetIdInfo;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelCreator implements Parcelable.Creator<AppSetIdInfo> {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public AppSetIdInfo createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String id = null;
        int scope = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1: id = SafeParcelReader.createString(parcel, header); break;
                case 2: scope = SafeParcelReader.readInt(parcel, header); break;
                default: SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AppSetIdInfo(id, scope);
    }

    @Override
    public AppSetIdInfo[] newArray(int size) {
        return new AppSetIdInfo[size];
    }
}
