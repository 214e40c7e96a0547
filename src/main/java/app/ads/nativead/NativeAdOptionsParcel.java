/*
 * Parcelable holding a single enabled flag, read back by the creator built with code 3. The flag
 * is written as an int, 1 for true and 0 for false, tagged as field 1 between the j.V start and
 * the j.W call.
 */
package app.ads.nativead;

import F0.j;

import android.os.Parcel;
import android.os.Parcelable;

public final class NativeAdOptionsParcel extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public static final Parcelable.Creator<NativeAdOptionsParcel> CREATOR = new E5.f_2(3);
    public final boolean enabled;

    public NativeAdOptionsParcel(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int start = j.V(parcel, 20293);
        j.T(parcel, 1, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        j.W(parcel, start);
    }
}
