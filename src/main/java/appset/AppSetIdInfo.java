/*
 * Parcelable value pairing an id string with an int scope. writeToParcel opens an object header,
 * writes both values as numbered fields, and then closes the header at the position recorded when
 * it was opened.
 */
package appset;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.ParcelCreator;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import writers.CollectionUtils;

public final class AppSetIdInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AppSetIdInfo> CREATOR = new ParcelCreator(16);

    public final String id;

    public final int scope;

    public AppSetIdInfo(String id, int scope) {
        this.id = id;
        this.scope = scope;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = CollectionUtils.beginObjectHeader(parcel, 20293);
        CollectionUtils.writeString(parcel, 1, this.id);
        // Field 2 gets an explicit header declaring 4 bytes, because the following writeInt writes
        // only the bare value.
        CollectionUtils.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.scope);
        CollectionUtils.finishObjectHeader(parcel, headerPosition);
    }
}
