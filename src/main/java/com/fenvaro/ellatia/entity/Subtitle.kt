/*
 * One subtitle track of an episode: its language code and the file's URL.
 */
package com.fenvaro.ellatia.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Subtitle(
    @SerializedName("lang_code") var lang_code: String = "",
    @SerializedName("url") var url: String = "",
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Written in the order createFromParcel reads them: lang_code first, then url.
        dest.writeString(lang_code)
        dest.writeString(url)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Subtitle> {
        /**
         * The two reads must follow writeToParcel's order; the !! throws if a null string comes
         * back, which the non-null fields written above do not produce.
         */
        override fun createFromParcel(parcel: Parcel) = Subtitle(parcel.readString()!!, parcel.readString()!!)
        override fun newArray(size: Int): Array<Subtitle?> = arrayOfNulls(size)
    }
}
