/*
 * Carries one page of favorited episodes plus the limit and offset that page used, and flattens it
 * into an Android Parcel.
 */
package com.fenvaro.ellatia.entity

import android.os.Parcel
import android.os.Parcelable

data class FavoriteEpisodeResponse(
    val list: List<Episodes> = emptyList(),
    val limit: Int = 0,
    val offset: Int = 0
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes: a count, then that many Episodes, then limit and
     * offset. For example, two episodes are written as 2, E1, E2, limit, offset.
     */
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { Episodes.CREATOR.createFromParcel(parcel) },
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(list.size)
        list.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(limit)
        dest.writeInt(offset)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FavoriteEpisodeResponse> {
        override fun createFromParcel(parcel: Parcel) = FavoriteEpisodeResponse(parcel)

        override fun newArray(size: Int): Array<FavoriteEpisodeResponse?> = arrayOfNulls(size)
    }
}
