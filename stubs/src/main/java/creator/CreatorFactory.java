/*
 * STAND-IN for Play services' parcel creator of app.dialog.VersionInfo (kind 2, the only kind the
 * app builds): reads back the name, the two versions and the rollout flag.
 */
package creator;

import android.os.Parcel;
import android.os.Parcelable;

import app.dialog.VersionInfo;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class CreatorFactory implements Parcelable.Creator<VersionInfo> {
    public final int kind;

    public CreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public VersionInfo createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String name = null;
        int fixedVersion = 0;
        long version = -1;
        boolean fullyRolledOut = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1: name = SafeParcelReader.createString(parcel, header); break;
                case 2: fixedVersion = SafeParcelReader.readInt(parcel, header); break;
                case 3: version = SafeParcelReader.readLong(parcel, header); break;
                case 4: fullyRolledOut = SafeParcelReader.readBoolean(parcel, header); break;
                default: SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new VersionInfo(fixedVersion, version, name, fullyRolledOut);
    }

    @Override
    public VersionInfo[] newArray(int size) {
        return new VersionInfo[size];
    }
}
