/*
 * One quality of an episode's video: its id (e.g. "high"), its ladder label (e.g. "1080p") and URL.
 */
package com.fenvaro.ellatia.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VideoSource(
    @SerializedName("id") var id: String = "",
    @SerializedName("ladder") var ladder: String = "",
    @SerializedName("url") var url: String = "",
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(ladder)
        dest.writeString(url)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VideoSource> {
        override fun createFromParcel(parcel: Parcel) = VideoSource(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        override fun newArray(size: Int): Array<VideoSource?> = arrayOfNulls(size)
    }
}
