/*
 * Holds one page of Ellatia items with its limit and offset, and converts it to and from an
 * Android Parcel. The list goes in as a count followed by each item's own parcel form, and the two
 * ints follow it.
 */
package com.fenvaro.ellatia.entity

import android.os.Parcel
import android.os.Parcelable

data class CollectionListResponse(
    val list: List<Ellatia> = ArrayList(),
    val limit: Int = 0,
    val offset: Int = 0,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count is written first so that createFromParcel knows how many Ellatia records to
        // read before it reaches limit and offset.
        dest.writeInt(list.size)
        list.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(limit)
        dest.writeInt(offset)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CollectionListResponse> =
            object : Parcelable.Creator<CollectionListResponse> {
                override fun createFromParcel(parcel: Parcel): CollectionListResponse {
                    val size = parcel.readInt()
                    val list = ArrayList<Ellatia>(size)
                    repeat(size) { list.add(Ellatia.CREATOR.createFromParcel(parcel)) }
                    // Kotlin evaluates arguments left to right, so the first readInt gives limit
                    // and the second gives offset, which matches the write order.
                    return CollectionListResponse(list, parcel.readInt(), parcel.readInt())
                }

                override fun newArray(size: Int): Array<CollectionListResponse?> =
                    arrayOfNulls(size)
            }
    }
}
