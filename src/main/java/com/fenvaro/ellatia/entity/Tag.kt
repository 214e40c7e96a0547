/*
 * A series tag: its slug, display name and its label per language (falling back to defaultLang).
 */
package com.fenvaro.ellatia.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Tag(
    @SerializedName("slug") var slug: String = "",
    @SerializedName("name") var name: String = "",
    @SerializedName("default_lang") var defaultLang: String = "",
    @SerializedName("translations") var translations: Map<String, String> = emptyMap(),
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(slug)
        dest.writeString(name)
        dest.writeString(defaultLang)
        // The pair count goes first so createFromParcel knows how many key and value strings
        // follow; each entry is written key then value, e.g. {en=Love, fr=Amour} becomes 2, en,
        // Love, fr, Amour.
        dest.writeInt(translations.size)
        translations.forEach { (k, v) -> dest.writeString(k); dest.writeString(v) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Tag> {
        /**
         * Reads the three strings, then the count, then that many key and value pairs in the same
         * order; associate keeps that order in the rebuilt map.
         */
        override fun createFromParcel(parcel: Parcel) = Tag(
            parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
            (0 until parcel.readInt()).associate { parcel.readString()!! to parcel.readString()!! }
        )

        override fun newArray(size: Int): Array<Tag?> = arrayOfNulls(size)
    }
}
