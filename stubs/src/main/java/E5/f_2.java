/*
 * STAND-IN for the Mobile Ads SDK's merged parcel creator (the SDK is not served here), for the
 * two kinds that app.ads.nativead builds: 3 reads back a NativeAdOptionsParcel (its flag), 4 an
 * AppEventParcel (its flag and two binders).
 */
package E5;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.ads.nativead.AppEventParcel;
import app.ads.nativead.NativeAdOptionsParcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class f_2 implements Parcelable.Creator {
    public final int kind;

    public f_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean enabled = false;
        IBinder listener = null;
        IBinder second = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int id = SafeParcelReader.getFieldId(header);
            if (id == 1) {
                enabled = SafeParcelReader.readBoolean(parcel, header);
            } else if (kind == 4 && id == 2) {
                listener = SafeParcelReader.readIBinder(parcel, header);
            } else if (kind == 4 && id == 3) {
                second = SafeParcelReader.readIBinder(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return kind == 4 ? new AppEventParcel(enabled, listener, second) : new NativeAdOptionsParcel(enabled);
    }

    @Override
    public Object[] newArray(int size) {
        return kind == 4 ? new AppEventParcel[size] : new NativeAdOptionsParcel[size];
    }
}
