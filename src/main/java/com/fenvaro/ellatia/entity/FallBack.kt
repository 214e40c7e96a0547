/*
 * Holds a low and a high string and parcels them as two strings, read back in the same order they
 * are written.
 */
package com.fenvaro.ellatia.entity

import android.os.Parcel
import android.os.Parcelable

data class FallBack(
    var low: String,
    var high: String
):Parcelable {
    /**
     * Reads low, then high, matching writeToParcel; !! throws if either slot holds null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(low)
        parcel.writeString(high)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FallBack> {
        override fun createFromParcel(parcel: Parcel): FallBack {
            return FallBack(parcel)
        }

        override fun newArray(size: Int): Array<FallBack?> {
            return arrayOfNulls(size)
        }
    }
}
