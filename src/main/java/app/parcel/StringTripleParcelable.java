/*
 * Writes three strings into a parcel using the safe-parcelable layout, and CREATOR handles the
 * reverse direction.
 */
package app.parcel;


import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class StringTripleParcelable extends AbstractSafeParcelable {

    public static final Parcelable.Creator<StringTripleParcelable> CREATOR = new Parcelable.Creator<StringTripleParcelable>() {
        @Override
        public StringTripleParcelable createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            String[] values = new String[3];
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                int id = SafeParcelReader.getFieldId(header);
                if (id >= 1 && id <= 3) {
                    values[id - 1] = SafeParcelReader.createString(parcel, header);
                } else {
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new StringTripleParcelable(values[0], values[1], values[2]);
        }

        @Override
        public StringTripleParcelable[] newArray(int size) {
            return new StringTripleParcelable[size];
        }
    };

    public final String firstValue;
    public final String secondValue;
    public final String thirdValue;

    public StringTripleParcelable(String firstValue, String secondValue, String thirdValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned start position lets finishHeader patch in the total length after the fields
        // are written. The ids 1 to 3 tag the three strings within that block.
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.firstValue, false);
        SafeParcelWriter.writeString(parcel, 2, this.secondValue, false);
        SafeParcelWriter.writeString(parcel, 3, this.thirdValue, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
