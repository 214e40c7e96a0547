/*
 * Writes three strings into a parcel using the safe-parcelable layout, and CREATOR handles the
 * reverse direction.
 */
package app.parcel;

import creator.ParcelCreator;

import safeparcel.CollectionUtils;

import android.os.Parcel;
import android.os.Parcelable;

import parcelable.AbstractSafeParcelable;

public final class StringTripleParcelable extends AbstractSafeParcelable {

    public static final Parcelable.Creator<StringTripleParcelable> CREATOR = new ParcelCreator(17);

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
        int headerStart = CollectionUtils.beginHeader(parcel, 20293);
        CollectionUtils.writeString(parcel, 1, this.firstValue);
        CollectionUtils.writeString(parcel, 2, this.secondValue);
        CollectionUtils.writeString(parcel, 3, this.thirdValue);
        CollectionUtils.finishHeader(parcel, headerStart);
    }
}
