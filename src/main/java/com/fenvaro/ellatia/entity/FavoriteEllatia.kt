/*
 * Describes a favorited ellatia that Gson decodes from JSON keys such as ellatia_id, and writes it
 * to and reads it from a Parcel. The Parcel constructor and writeToParcel must keep their fields
 * in the same order.
 */
package com.fenvaro.ellatia.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The title field also accepts the JSON key ellatia_title. unlockedEpisodes holds episode numbers
 * as plain Ints.
 */
data class FavoriteEllatia(
    @SerializedName(value = "ellatia_id")
    var id: String = "",
    @SerializedName(value = "title", alternate = ["ellatia_title"])
    var title: String = "",
    @SerializedName(value = "ellatia_episode_count")
    var episodeCount: Int = 0,
    @SerializedName(value = "synopsis")
    var introduction: String = "",
    @SerializedName(value = "cover")
    var cover: String = "",
    @SerializedName(value = "tags")
    var tags: List<Tag> = emptyList(),

    @SerializedName(value = "unlocked_episodes")
    var unlockedEpisodes: List<Int> = emptyList()
) : Parcelable {
    /**
     * Each list is read as a length followed by that many elements, so an empty list round-trips
     * as a single 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        List(parcel.readInt()) { Tag.CREATOR.createFromParcel(parcel) },
        List(parcel.readInt()) { parcel.readInt() }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeInt(episodeCount)
        dest.writeString(introduction)
        dest.writeString(cover)
        dest.writeInt(tags.size)
        tags.forEach { it.writeToParcel(dest, flags) }
        // Writing the size first tells the constructor's List(size) how many Ints to read back.
        dest.writeInt(unlockedEpisodes.size)
        unlockedEpisodes.forEach { dest.writeInt(it) }
    }

    override fun describeContents(): Int { return 0 }

    companion object CREATOR : Parcelable.Creator<FavoriteEllatia> {
        override fun createFromParcel(parcel: Parcel) = FavoriteEllatia(parcel)
        override fun newArray(size: Int): Array<FavoriteEllatia?> = arrayOfNulls(size)
    }
}
